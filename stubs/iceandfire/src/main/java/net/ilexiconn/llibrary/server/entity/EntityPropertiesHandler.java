// Stand-in for llibrary: each entity's properties, made on first request; null for an entity of
// another kind than the properties are for.
package net.ilexiconn.llibrary.server.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;

public enum EntityPropertiesHandler {
    INSTANCE;

    private final Map<Entity, Map<Class<?>, EntityProperties<?>>> properties = new WeakHashMap<>();

    public <T extends EntityProperties<?>> T getProperties(Entity entity, Class<T> type) {
        Map<Class<?>, EntityProperties<?>> own = properties.computeIfAbsent(entity, e -> new HashMap<>());
        try {
            T made = type.getDeclaredConstructor().newInstance();
            if (!made.getEntityClass().isInstance(entity)) return null;
            own.putIfAbsent(type, made);
            return type.cast(own.get(type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
