// Stand-in for Ice and Fire (both editions): a fire dragon.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityFireDragon extends EntityLiving {
    public EntityFireDragon(World world) { super(world); }
}
