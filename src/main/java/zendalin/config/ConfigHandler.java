/*
 * Forge's @Config makes each public static field below a category of the mod's config and each
 * public field of its class an entry. The values are plain mutable statics read live, so changing
 * one at runtime takes effect at once; the tests turn enableStamina and enableSilverSetBonus off
 * this way and restore them in a finally block so later tests see the default.
 */
package zendalin.config;

import net.minecraftforge.common.config.Config;

@Config(modid = "zendalin")
public class ConfigHandler {
    public static General general = new General();
    public static AmphiStamina amphiStamina = new AmphiStamina();
    public static AmphithereArmor amphithereArmor = new AmphithereArmor();
    public static AmphithereEgg amphithereEgg = new AmphithereEgg();
    public static XxlCookieBuffs xxlCookieBuffs = new XxlCookieBuffs();

    public static class General {
        @Config.Comment("Amphitheres breed only as a male and a female.")
        public boolean maleAndFemale = true;
    }

    public static class AmphiStamina {
        @Config.Comment("Amphitheres have stamina, synced from the server to the client.")
        public boolean enableStamina = true;
    }

    public static class AmphithereArmor {
        @Config.Comment("An amphithere in the full silver set (beak and four armour pieces) is cured (needs potioncore).")
        public boolean enableSilverSetBonus = true;
    }

    public static class AmphithereEgg {
        @Config.Comment("Bred amphitheres come as an egg that hatches, instead of a live child.")
        public boolean enableAmphithereEggs = true;
    }

    public static class XxlCookieBuffs {
        @Config.Comment("Seconds the XXL chocolate cookie's effect lasts.")
        public int xxlCookieBuffDuration = 30;

        @Config.Comment("Amplifier of the XXL chocolate cookie's effect (0 = level I).")
        public int xxlCookieEffectLevel = 0;
    }
}
