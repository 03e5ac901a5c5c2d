// Stand-in for Minecraft 1.12.2: a player's stat counts.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class StatisticsManager {
    private final Map<StatBase, Integer> counts = new HashMap<>();

    public void func_150871_b(EntityPlayer player, StatBase stat, int amount) { counts.merge(stat, amount, Integer::sum); }
    public int func_77444_a(StatBase stat) { return counts.getOrDefault(stat, 0); }
}
