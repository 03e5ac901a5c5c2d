// Stand-in for Forge 1.12.2: an entry of a registry, with its registry name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        /**
         * Setting a name again just overwrites it here, where Forge throws.
         */
        public final V setRegistryName(String modid, String name) { registryName = new ResourceLocation(modid, name); return (V) this; }
        public final V setRegistryName(String name) { registryName = new ResourceLocation(name); return (V) this; }
        @Override public final ResourceLocation getRegistryName() { return registryName; }
    }
}
