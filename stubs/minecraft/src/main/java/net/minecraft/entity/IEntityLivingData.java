// Stand-in for Minecraft 1.12.2: data shared by mobs spawned together.
package net.minecraft.entity;

public interface IEntityLivingData {
}
