// Stand-in for Minecraft 1.12.2: a status effect, looked up by registry name in Forge's potion registry.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    public Potion(boolean isBadEffect) {}

    public static Potion func_180142_b(String name) {
        return ForgeRegistries.POTIONS.getValue(new ResourceLocation(name));
    }
}
