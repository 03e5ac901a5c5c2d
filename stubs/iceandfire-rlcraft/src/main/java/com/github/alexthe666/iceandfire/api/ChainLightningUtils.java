// Stand-in for Ice and Fire (RLCraft edition): chain lightning.
package com.github.alexthe666.iceandfire.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ChainLightningUtils {
    /**
     * Strikes the target, then hops to the nearest living entity within range of the last one struck
     * (never the attacker, never one struck before), one hop per damage, hop i dealing damages[i]
     * lightning damage. With paralysis on, each one struck is slowed for its hop's ticks.
     */
    public static void createChainLightningFromTarget(World world, EntityLivingBase target, EntityLivingBase attacker, float[] damages, int range,
                                                      boolean paralysis, int[] paralysisTicksPerHop) {
        List<Entity> struck = new ArrayList<>();
        EntityLivingBase current = target;
        for (int i = 0; i < damages.length && current != null; i++) {
            current.func_70097_a(DamageSource.field_180137_b, damages[i]);
            if (paralysis && i < paralysisTicksPerHop.length) current.func_70690_d(new PotionEffect(MobEffects.field_76421_d, paralysisTicksPerHop[i], 10));
            struck.add(current);
            EntityLivingBase next = null;
            for (Entity e : world.field_72996_f) {
                if (e instanceof EntityLivingBase && e != attacker && !struck.contains(e) && e.func_70089_S() && e.func_70068_e(current) <= range * range
                        && (next == null || e.func_70068_e(current) < next.func_70068_e(current))) next = (EntityLivingBase) e;
            }
            current = next;
        }
    }
}
