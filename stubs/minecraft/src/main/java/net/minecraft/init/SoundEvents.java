// Stand-in for Minecraft 1.12.2: the sounds the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * Unlike the game, which takes its sounds from the sound registry, this stub builds each sound
 * itself.
 */
public class SoundEvents {
    public static final SoundEvent field_190021_aL = new SoundEvent(new ResourceLocation("sound_190021_aL"));
    public static final SoundEvent field_187534_aX = new SoundEvent(new ResourceLocation("sound_187534_aX"));
    public static final SoundEvent field_187561_bM = new SoundEvent(new ResourceLocation("sound_187561_bM"));
    public static final SoundEvent field_187537_bA = new SoundEvent(new ResourceLocation("sound_187537_bA"));
}
