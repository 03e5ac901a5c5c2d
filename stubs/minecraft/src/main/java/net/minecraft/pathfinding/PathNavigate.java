// Stand-in for Minecraft 1.12.2: an entity's path, kept as its target point.
package net.minecraft.pathfinding;

import net.minecraft.util.math.BlockPos;

public class PathNavigate {
    public BlockPos target;

    public void func_75499_g() { target = null; }
}
