// Stand-in for Ice and Fire (RLCraft edition): each living entity's effect capability, made on first request.
package com.github.alexthe666.iceandfire.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.EntityLivingBase;

public class InFCapabilities {
    private static final Map<EntityLivingBase, IEntityEffectCapability> CAPABILITIES = new WeakHashMap<>();

    public static IEntityEffectCapability getEntityEffectCapability(EntityLivingBase entity) {
        return CAPABILITIES.computeIfAbsent(entity, e -> new IEntityEffectCapability() {
            private int frozenTicks;

            @Override public void setFrozen(int ticks) { frozenTicks = ticks; }
            @Override public int getFrozenTicks() { return frozenTicks; }
        });
    }
}
