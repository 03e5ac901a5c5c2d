// Stand-in for Minecraft 1.12.2.
package net.minecraft.entity;

public enum EnumCreatureAttribute { UNDEFINED, UNDEAD }
