/*
 * Declares extra per-amphithere state as getter and setter pairs: a boolean gender, a special
 * variant and a wing pattern as strings, a bounded flag, current and maximum stamina, and an
 * integer stamina cooldown.
 */
package zendalin.util;

import org.spongepowered.asm.mixin.Unique;

public interface IAmphithereData
{
    @Unique boolean amphiMod_master$getGender();

    @Unique void amphiMod_master$setGender(boolean gender);

    @Unique String amphiMod_master$getSpecialVariant();

    @Unique void amphiMod_master$setSpecialVariant(String variant);

    @Unique String amphiMod_master$getWingPattern();

    @Unique void amphiMod_master$setWingPattern(String pattern);

    @Unique boolean amphiMod_master$getBounded();
    
    @Unique void amphiMod_master$setBounded(boolean bounded);
    
    /**
     * Stamina and its maximum are set separately; nothing declared here keeps one within the
     * other, so any such bound is up to implementers.
     */
    @Unique float amphiMod_master$getStamina();
    
    @Unique void amphiMod_master$setStamina(float stamina);
    
    @Unique float amphiMod_master$getMaxStamina();
    
    @Unique void amphiMod_master$setMaxStamina(float maxStamina);

    @Unique int amphiMod_master$getStaminaCD();

    @Unique void amphiMod_master$setStaminaCD(int cooldown);
}
