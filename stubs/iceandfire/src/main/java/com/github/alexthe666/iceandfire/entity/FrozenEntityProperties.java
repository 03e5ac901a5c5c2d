// Stand-in for Ice and Fire (classic edition): the frozen state of a living entity, kept by llibrary.
package com.github.alexthe666.iceandfire.entity;

import net.ilexiconn.llibrary.server.entity.EntityProperties;
import net.minecraft.entity.EntityLivingBase;

public class FrozenEntityProperties extends EntityProperties<EntityLivingBase> {
    public boolean isFrozen;
    public int ticksUntilUnfrozen;

    public void setFrozenFor(int ticks) {
        isFrozen = true;
        ticksUntilUnfrozen = ticks;
    }

    @Override
    public Class<EntityLivingBase> getEntityClass() { return EntityLivingBase.class; }
}
