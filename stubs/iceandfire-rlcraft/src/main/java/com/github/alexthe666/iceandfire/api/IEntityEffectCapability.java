// Stand-in for Ice and Fire (RLCraft edition): the effect capability of a living entity.
package com.github.alexthe666.iceandfire.api;

public interface IEntityEffectCapability {
    void setFrozen(int ticks);

    int getFrozenTicks();
}
