// Stand-in for Minecraft 1.12.2: the client, with its world and its scheduled tasks, which run at the start of the next tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public World field_71441_e = new World(null, 0, true);
    private final List<Runnable> tasks = new ArrayList<>();

    public static Minecraft func_71410_x() { return INSTANCE; }

    public void func_152344_a(Runnable task) { tasks.add(task); }

    public void func_71407_l() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        field_71441_e.func_72835_b();
    }
}
