// Stand-in for Forge 1.12.2: a registry of entries by name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V value) {
        if (value.getRegistryName() == null || entries.putIfAbsent(value.getRegistryName(), value) != null)
            throw new IllegalArgumentException("Unnamed or duplicate registry entry " + value.getRegistryName());
    }

    @SafeVarargs
    public final void registerAll(V... values) { for (V value : values) register(value); }

    public V getValue(ResourceLocation name) { return entries.get(name); }
    public boolean containsKey(ResourceLocation name) { return entries.containsKey(name); }
}
