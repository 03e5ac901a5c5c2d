// Stand-in for Minecraft 1.12.2: a player on the server, with its stat counter and connection.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public final NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);
    private final StatisticsManager stats = new StatisticsManager();

    public EntityPlayerMP(World world, String name) { super(world, name); }

    public StatisticsManager func_147099_x() { return stats; }

    @Override
    public void func_71064_a(StatBase stat, int amount) { stats.func_150871_b(this, stat, amount); }
}
