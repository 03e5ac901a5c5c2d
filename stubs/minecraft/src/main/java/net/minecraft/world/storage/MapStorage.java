// Stand-in for Minecraft 1.12.2: a world's saved data. func_75744_a saves to NBT, reload() forgets what is loaded, and the
// next func_75742_a reads it back from the saved NBT.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new HashMap<>();
    private final Map<String, NBTTagCompound> saved = new HashMap<>();

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null || !saved.containsKey(name)) return data;
        try {
            data = type.getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        data.func_76184_a(saved.get(name).func_74775_l("data"));
        loaded.put(name, data);
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    /** Saves every dirty data. */
    public void func_75744_a() {
        for (WorldSavedData data : loaded.values()) {
            if (!data.func_76188_b()) continue;
            NBTTagCompound file = new NBTTagCompound();
            file.func_74782_a("data", data.func_189551_b(new NBTTagCompound()));
            saved.put(data.field_76190_i, file);
            data.func_76186_a(false);
        }
    }

    public void reload() { loaded.clear(); }
}
