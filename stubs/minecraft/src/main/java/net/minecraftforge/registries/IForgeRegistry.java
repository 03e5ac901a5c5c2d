// Stand-in for Forge 1.12.2: a registry of entries by name; an entry registered again is kept once.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * Forge declares this as an interface; here it is a class holding entries in insertion order.
 */
public class IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V value) {
        V known = value.getRegistryName() == null ? null : entries.putIfAbsent(value.getRegistryName(), value);
        if (value.getRegistryName() == null || (known != null && known != value))
            throw new IllegalArgumentException("Unnamed or duplicate registry entry " + value.getRegistryName());
    }

    @SafeVarargs
    public final void registerAll(V... values) { for (V value : values) register(value); }

    public V getValue(ResourceLocation name) { return entries.get(name); }
    public boolean containsKey(ResourceLocation name) { return entries.containsKey(name); }
}
