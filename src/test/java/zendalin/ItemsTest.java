/*
 * Tests the mod's items against amphitheres with one player, p: how the items show, the cookie's
 * love effect, beak items blocked as player weapons, and gear that equips only on the player's own
 * tamed amphithere. use() puts a stack of two of an item in slot 0 and interacts with the main
 * hand, so held() reading 1 means one item was consumed and 2 means none was.
 */
package zendalin;

import static net.minecraft.inventory.EntityEquipmentSlot.*;
import static net.minecraft.util.EnumActionResult.*;
import static org.junit.Assert.*;
import static zendalin.handlers.ModItemRegistry.*;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;
import java.util.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.*;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import net.minecraft.potion.*;
import net.minecraft.util.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.Test;
import zendalin.config.ConfigHandler;

public class ItemsTest extends TestGame {
    /**
     * JUnit builds a new instance for each test, so every test gets its own player p.
     */
    final EntityPlayerMP p = player("p");

    EnumActionResult use(Item item, EntityAmphithere a) {
        // Slot 0 is overwritten with a fresh stack of two on every call.
        p.field_71071_by.func_70299_a(0, new ItemStack(item, 2));
        return p.func_190775_a(a, EnumHand.MAIN_HAND);
    }

    int held() { return p.func_184614_ca().func_190916_E(); }

    /**
     * Asserts the flag from func_70880_s, plus the love effect's tick count and amplifier.
     */
    static void love(EntityAmphithere a, int ticks, int amp) {
        PotionEffect e = a.func_70660_b(MobEffects.field_180152_w);
        assertTrue(a.func_70880_s());
        assertEquals(ticks, e.func_76459_b());
        assertEquals(amp, e.func_76458_c());
    }

    @Test
    public void shivaxiFeatherAndCookieShow() {
        ItemStack s = new ItemStack(SHIVAXI_FEATHER);
        assertTrue(SHIVAXI_FEATHER.func_77636_d(s));
        assertEquals(EnumRarity.EPIC, SHIVAXI_FEATHER.func_77613_e(s));
        List<String> tip = new ArrayList<>();
        XXL_CHOCOLATE_COOKIE.func_77624_a(new ItemStack(XXL_CHOCOLATE_COOKIE), world, tip, null);
        // The tooltip must consist of exactly this one line.
        assertEquals("[A cookie big enough to charm an amphithere.]", tip.toString());
        ItemFood cookie = (ItemFood) XXL_CHOCOLATE_COOKIE;
        // Both of the cookie's food values must be 6.
        assertEquals(6, cookie.func_150905_g(s));
        assertEquals(6F, cookie.func_150906_h(s), 0F);
        // Every registered item must resolve to a real name, not to its raw key ending in ".name".
        for (Item i : itemsToRegister) assertNotEquals(i.func_77658_a() + ".name", i.func_77653_i(new ItemStack(i)));
    }

    @Test
    public void cookieGivesLoveAndEffectOnce() {
        EntityAmphithere a = amphi(p), b = amphi(null);
        assertEquals(SUCCESS, use(XXL_CHOCOLATE_COOKIE, a));
        // With the default duration of 30 and level 0, the effect runs 30 × 20 = 600 ticks at
        // amplifier 0. The cookie's sound is expected as well.
        love(a, 600, 0);
        assertSame(SoundEvents.field_187537_bA, world.lastSound);
        assertEquals(1, held());
        // A second cookie on the same amphithere passes and consumes nothing.
        assertEquals(PASS, use(XXL_CHOCOLATE_COOKIE, a));
        assertEquals(2, held());
        ConfigHandler.XxlCookieBuffs c = ConfigHandler.xxlCookieBuffs;
        try {
            c.xxlCookieBuffDuration = 5;
            c.xxlCookieEffectLevel = 2;
            // In creative mode nothing is consumed. A duration of 5 gives 5 × 20 = 100 ticks, and
            // level 2 gives amplifier 2.
            p.creative = true;
            use(XXL_CHOCOLATE_COOKIE, b);
            love(b, 100, 2);
            assertEquals(2, held());
        } finally {
            // The config defaults are restored even if an assertion fails; creative mode is not
            // reset, since p belongs to this test instance only.
            c.xxlCookieBuffDuration = 30;
            c.xxlCookieEffectLevel = 0;
        }
    }

    @Test
    public void aHeldBeakCannotHit() {
        EntityAmphithere a = amphi(null);
        // Both the beak and the head armor are swung at the amphithere. A health of 49 afterwards
        // means neither swing did damage.
        for (Item item : new Item[] { AMPHITHERE_SILVER_BEAK_ATTACHMENT, AMPHITHERE_SILVER_HEAD_ARMOR }) {
            p.field_71071_by.func_70299_a(0, new ItemStack(item));
            p.func_71059_n(a);
        }
        assertEquals(49, a.func_110143_aJ(), 0);
    }

    @Test
    public void gearGoesOnOwnTamedAmphiNoBonusWithoutPotioncore() {
        Item[] gear = { AMPHITHERE_FIRE_DRAGON_BONE_BEAK_ATTACHMENT, AMPHITHERE_SILVER_HEAD_ARMOR, AMPHITHERE_SILVER_BODY_ARMOR,
                AMPHITHERE_SILVER_WING_ARMOR, AMPHITHERE_SILVER_TAIL_ARMOR, AMPHITHERE_SILVER_BEAK_ATTACHMENT };
        EntityEquipmentSlot[] slot = { MAINHAND, HEAD, CHEST, LEGS, FEET, MAINHAND };
        EntityAmphithere a = amphi(p), wild = amphi(p);
        // wild is owned by p but has func_70903_f(false) applied; the loop checks that both it and
        // another player's amphithere refuse the head armor.
        wild.func_70903_f(false);
        for (EntityAmphithere x : new EntityAmphithere[] { wild, amphi(new EntityPlayerMP(world, "q")) }) {
            use(gear[1], x);
            assertEquals(2, held());
            assertTrue(x.func_184582_a(HEAD).func_190926_b());
        }
        // Six items go into five slots: both beaks use MAINHAND, so the silver beak replaces the
        // fire dragon bone beak. The replaced beak is dropped as the newest EntityItem in the
        // world.
        for (int i = 0; i < 6; i++) {
            assertEquals(SUCCESS, use(gear[i], a));
            assertEquals(1, held());
            assertSame(gear[i], a.func_184582_a(slot[i]).func_77973_b());
        }
        List<Entity> all = world.field_72996_f;
        assertSame(gear[0], ((EntityItem) all.get(all.size() - 1)).func_92059_d().func_77973_b());
        Potion cure = new Potion(false).setRegistryName("potioncore", "cure");
        ForgeRegistries.POTIONS.register(cure);
        tick(100);
        assertFalse(a.func_70644_a(cure));
    }
}
