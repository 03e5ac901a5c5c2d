// Stand-in for Ice and Fire (classic edition): what a rider sees.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DragonUtils {
    /**
     * The nearest living entity, other than the dragon and the looker, that the looker's gaze (from
     * its eyes, along its yaw and pitch) passes through within the given reach.
     */
    public static EntityLivingBase riderLookingAtEntity(EntityLivingBase dragon, EntityLivingBase looker, double reach) {
        double yaw = Math.toRadians(looker.field_70177_z), pitch = Math.toRadians(looker.field_70125_A);
        double lx = -Math.sin(yaw) * Math.cos(pitch), ly = -Math.sin(pitch), lz = Math.cos(yaw) * Math.cos(pitch);
        double eyeY = looker.field_70163_u + looker.field_70131_O * 0.85D;
        EntityLivingBase seen = null;
        double nearest = Double.MAX_VALUE;
        for (Entity e : looker.field_70170_p.field_72996_f) {
            if (!(e instanceof EntityLivingBase) || e == dragon || e == looker || !e.func_70089_S()) continue;
            double dx = e.field_70165_t - looker.field_70165_t, dy = e.field_70163_u + e.field_70131_O / 2 - eyeY, dz = e.field_70161_v - looker.field_70161_v;
            double along = dx * lx + dy * ly + dz * lz, radius = Math.max(e.field_70130_N, e.field_70131_O) / 2;
            if (along < 0 || along > reach + radius || dx * dx + dy * dy + dz * dz - along * along > radius * radius) continue;
            if (along < nearest) {
                nearest = along;
                seen = (EntityLivingBase) e;
            }
        }
        return seen;
    }
}
