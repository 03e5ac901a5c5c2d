// Stand-in for Ice and Fire (both editions): a ice dragon.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityIceDragon extends EntityLiving {
    public EntityIceDragon(World world) { super(world); }
}
