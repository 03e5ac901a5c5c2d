// Stand-in for llibrary: extra properties of one kind of entity.
package net.ilexiconn.llibrary.server.entity;

import net.minecraft.entity.Entity;

public abstract class EntityProperties<T extends Entity> {
    public abstract Class<T> getEntityClass();
}
