// Stand-in for Minecraft 1.12.2: the registered statistics by id.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatList {
    static final Map<String, StatBase> ID_TO_STAT = new HashMap<>();

    public static StatBase func_151177_a(String id) { return ID_TO_STAT.get(id); }
}
