// Stand-in for Minecraft 1.12.2: a world's dimension (0 the Overworld, -1 the Nether, 1 the End).
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) { this.dimension = dimension; }

    public int getDimension() { return dimension; }
}
