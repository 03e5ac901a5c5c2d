// Stand-in for Minecraft 1.12.2: the server with its three worlds (Overworld 0, Nether -1, End 1), its players and its
// scheduled tasks, which run at the start of the next tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;

public class MinecraftServer {
    public final World[] field_71305_c = { new World(this, 0, false), new World(this, -1, false), new World(this, 1, false) };
    private final PlayerList playerList = new PlayerList();
    private final List<Runnable> tasks = new ArrayList<>();

    public World func_71218_a(int dimension) {
        for (World world : field_71305_c) if (world.field_73011_w.getDimension() == dimension) return world;
        return null;
    }

    public PlayerList func_184103_al() { return playerList; }

    public Entity func_175576_a(UUID id) {
        for (World world : field_71305_c)
            for (Entity e : world.field_72996_f) if (e.func_110124_au().equals(id)) return e;
        return null;
    }

    public void func_152344_a(Runnable task) { tasks.add(task); }

    public void func_71217_p() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        for (World world : field_71305_c) world.func_72835_b();
    }
}
