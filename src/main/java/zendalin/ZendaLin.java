/*
 * Mod entry point: it holds the mod id, the network channel and a per-player stat as statics built
 * when the class loads, and in pre-init registers the two packet types on that channel and the
 * amphithere egg entity. Both packets need the channel to exist before preInit runs, which static
 * initialisation ensures.
 */
package zendalin;

import zendalin.entity.EntityAmphithereEgg;
import zendalin.network.PacketChangeAmphithereAI;
import zendalin.network.PacketChangeAmphithereAIHandler;
import zendalin.network.PacketSyncStamina;
import zendalin.network.PacketSyncStaminaHandler;

import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatBasic;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = ZendaLin.MODID, name = "ZendaLin", version = "1.0")
public class ZendaLin {
    public static final String MODID = "zendalin";
    /**
     * Prefix for translation keys; item constructors prepend it to the item name to form the
     * unlocalized name.
     */
    public static final String modIdWithDot = MODID + ".";

    /** Counts, for each player, the tamed amphitheres of theirs that died. */
    public static final StatBase TAMED_AMPHITHERE_DEATH_COUNT = new StatBasic("stat.zendalin.tamedAmphithereDeaths",
            new TextComponentTranslation("stat.zendalin.tamedAmphithereDeaths")).func_75971_g();

    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Discriminators 0 and 1 tag each message on the wire, and Side says who handles it: the
        // command change only on the server, the stamina sync only on the client, so a stamina
        // packet sent toward the server is never handled.
        NETWORK.registerMessage(PacketChangeAmphithereAIHandler.class, PacketChangeAmphithereAI.class, 0, Side.SERVER);
        NETWORK.registerMessage(PacketSyncStaminaHandler.class, PacketSyncStamina.class, 1, Side.CLIENT);
        // Mod-local entity id 0, tracked by clients up to 64 blocks away, updated every tick, with
        // no velocity updates.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "amphithere_egg"), EntityAmphithereEgg.class, "amphithere_egg", 0, this, 64, 1, false);
    }
}
