// Stand-in for Minecraft 1.12.2: entity types by name, and entities made again from saved data.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityList {
    private static final Map<ResourceLocation, Class<? extends Entity>> CLASSES = new HashMap<>();
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new HashMap<>();

    public static void register(ResourceLocation key, Class<? extends Entity> type) {
        CLASSES.put(key, type);
        KEYS.put(type, key);
    }

    public static ResourceLocation func_191301_a(Entity entity) { return KEYS.get(entity.getClass()); }
    public static Class<? extends Entity> func_192839_a(String key) { return CLASSES.get(new ResourceLocation(key)); }

    /** A new entity of the saved id with the saved data, or null for an unknown id. */
    public static Entity func_75615_a(NBTTagCompound nbt, World world) {
        Class<? extends Entity> type = CLASSES.get(new ResourceLocation(nbt.func_74779_i("id")));
        if (type == null) return null;
        try {
            Entity entity = type.getConstructor(World.class).newInstance(world);
            entity.func_70020_e(nbt);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
