/*
 * Checks the elemental beak effects that exist only under RLCraft; the @BeforeClass assumption
 * skips the whole class otherwise. For each hit, a new amphithere owned by owner gets the beak in
 * its main hand, attacks once, and is then removed along with its target.
 */
package zendalin;

import static org.junit.Assert.*;
import static zendalin.handlers.ModItemRegistry.*;
import com.github.alexthe666.iceandfire.api.InFCapabilities;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import org.junit.*;

public class RLCraftBeakTest extends TestGame {
    final EntityPlayerMP owner = spawn(world, new EntityPlayerMP(world, "o"), 50, 64, 0);

    @BeforeClass
    public static void rlcraftOnly() { Assume.assumeTrue(rlcraft()); }

    /**
     * EntityLiving is abstract, so an empty anonymous subclass is used as the target mob, at x 2,
     * y 64.
     */
    EntityLiving mob(double z) { return spawn(world, new EntityLiving(world) {}, 2, 64, z); }

    void hit(Item beak, EntityLiving victim) {
        EntityAmphithere a = amphi(owner);
        a.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(beak));
        a.func_70652_k(victim);
        a.func_70106_y();
        victim.func_70106_y();
    }

    @Test
    public void capabilityFreezeAndLightningChain() {
        EntityLiving v = mob(1.5);
        // The iced beak gives the victim 200 frozen ticks through Ice and Fire's effect
        // capability.
        hit(AMPHITHERE_ICED_DRAGON_BONE_BEAK_ATTACHMENT, v);
        assertEquals(200, InFCapabilities.getEntityEffectCapability(v).getFrozenTicks());
        // Mobs stand at z 1.5, 5.5, 9.5 and 16. The lightning chain reaches the first three,
        // leaving health 15, 16 and 17 and effect times of 60, 50 and 40. The mob at 16 stays at
        // 20 health.
        EntityLiving[] chain = { mob(1.5), mob(5.5), mob(9.5), mob(16) };
        hit(AMPHITHERE_LIGHTNING_DRAGON_BONE_BEAK_ATTACHMENT, chain[0]);
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3 ? 15 + i : 20, chain[i].func_110143_aJ(), 0);
            if (i < 3) assertEquals(60 - 10 * i, chain[i].func_70660_b(MobEffects.field_76421_d).func_76459_b());
        }
    }
}
