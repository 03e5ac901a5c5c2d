// Stand-in for Minecraft 1.12.2: a task of a mob's AI; func_75246_d is its update while it runs.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    public void func_75246_d() {}
}
