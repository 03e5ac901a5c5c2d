// Stand-in for Ice and Fire (RLCraft edition): what a rider sees, as the classic edition's DragonUtils computes it.
package com.github.alexthe666.iceandfire.entity.util;

import net.minecraft.entity.EntityLivingBase;

public class DragonUtils {
    public static EntityLivingBase riderLookingAtEntity(EntityLivingBase dragon, EntityLivingBase looker, double reach) {
        return com.github.alexthe666.iceandfire.entity.DragonUtils.riderLookingAtEntity(dragon, looker, reach);
    }
}
