/*
 * Checks that booting the game applied every expected mixin and left the mod's registrations in
 * place: its items, its event subscribers on the Forge bus, a statistic, the egg entity, and a
 * packet handler on each side of the "zendalin" channel. The single test only reads state that
 * exists after boot and changes nothing.
 */
package zendalin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import zendalin.entity.EntityAmphithereEgg;
import zendalin.events.AmphiOnDeath;
import zendalin.events.CantUseBeakAsWeapon;
import zendalin.events.SoulBindEvents;
import zendalin.handlers.ModItemRegistry;
import zendalin.network.PacketChangeAmphithereAI;
import zendalin.network.PacketSyncStamina;
import zendalin.setbonuses.AmphithereSilverArmor;

import com.github.alexthe666.iceandfire.client.model.IFChainBuffer;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.stats.StatList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public class BootTest extends TestGame {
    @Test
    public void bootAppliesEveryMixinAndRegistersItemsSubscribersStatEggAndPackets() {
        // audit() makes Mixin apply every pending mixin now, so the reflection below finds the
        // merged methods even in classes the game has not used yet.
        MixinEnvironment.getCurrentEnvironment().audit();
        // A TreeSet collapses the many methods merged from one mixin into a single name, and it
        // makes the comparison ignore order.
        Set<String> applied = new TreeSet<>();
        // Only these three targets are scanned, so a mixin that applies elsewhere is not checked
        // here; a mixin that fails to merge into them shows up as a missing name.
        for (Class<?> target : new Class<?>[] { EntityAmphithere.class, EntityAmphithere.AIFlyCircle.class, IFChainBuffer.class })
            for (Method method : target.getDeclaredMethods())
                if (method.isAnnotationPresent(MixinMerged.class)) applied.add(method.getAnnotation(MixinMerged.class).mixin());
        // Exactly one of the two beak mixins must be applied, picked by rlcraft(); finding both,
        // or the wrong one, makes the set comparison fail.
        String beaks = rlcraft() ? "RLCraftBeakEffects" : "NormalBeakEffects";
        assertEquals(new TreeSet<>(java.util.Arrays.asList("zendalin.mixin.common.AmphiAnimState", "zendalin.mixin.common.AmphithereData",
                "zendalin.mixin.common.Variants", "zendalin.mixin.common.ai.AmphiHurtByTarget", "zendalin.mixin.common.ai.AmphiOrbitFix",
                "zendalin.mixin.common.ai.IgnoresWildTaming", "zendalin.mixin.common.ai.MaleAndFemaleBreeding",
                "zendalin.mixin.common.processInteract.XXLChocolateCookie", "zendalin.mixin.client.ChainBuffer", "zendalin.mixin.common.beaks." + beaks)), applied);

        // The count is exact, so adding an item to the registry list means raising this number.
        assertEquals(11, ModItemRegistry.itemsToRegister.size());
        for (Item item : ModItemRegistry.itemsToRegister) {
            assertEquals("zendalin", item.getRegistryName().func_110624_b());
            // assertSame requires the registry to hold this very instance, not merely an equal
            // item.
            assertSame(item, ForgeRegistries.ITEMS.getValue(item.getRegistryName()));
        }
        // The literal id pins the crystal feather's registry path.
        assertSame(ModItemRegistry.CRYSTAL_FEATHER, ForgeRegistries.ITEMS.getValue(new ResourceLocation("zendalin:crystal_feather")));
        for (Class<?> events : new Class<?>[] { AmphiOnDeath.class, CantUseBeakAsWeapon.class, SoulBindEvents.class, AmphithereSilverArmor.class })
            assertTrue(events.getName(), MinecraftForge.EVENT_BUS.registered.contains(events));
        assertSame(ZendaLin.TAMED_AMPHITHERE_DEATH_COUNT, StatList.func_151177_a("stat.zendalin.tamedAmphithereDeaths"));
        assertSame(EntityAmphithereEgg.class, EntityList.func_192839_a("zendalin:amphithere_egg"));
        // The raw Map cast lets the channel's handler table be read by side first and then by
        // packet class.
        Map<Side, Map<Class<?>, ?>> handlers = (Map) NetworkRegistry.INSTANCE.channels.get("zendalin").handlers;
        // The AI-change packet must have a server-side handler and the stamina sync packet a
        // client-side one.
        assertTrue(handlers.get(Side.SERVER).containsKey(PacketChangeAmphithereAI.class));
        assertTrue(handlers.get(Side.CLIENT).containsKey(PacketSyncStamina.class));
    }
}
