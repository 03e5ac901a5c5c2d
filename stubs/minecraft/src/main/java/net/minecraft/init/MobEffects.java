// Stand-in for Minecraft 1.12.2: the effects the mod gives.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    /** Slowness. */
    public static final Potion field_76421_d = new Potion(true);
    /** Mining fatigue. */
    public static final Potion field_76419_f = new Potion(true);
    /** The XXL chocolate cookie's buff. */
    public static final Potion field_180152_w = new Potion(false);
}
