/*
 * Mixin adds seven fields to each amphithere and implements IAmphithereData on it, so other code
 * reaches them by casting an amphithere to that interface, as the tests do for stamina. The gender
 * is drawn from the entity's own random at construction. All seven fields are appended to the
 * entity's NBT on write and read back on load, and loading overwrites the random gender.
 */
package zendalin.mixin.common;

import zendalin.util.IAmphithereData;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The mod's own data on each amphithere. The gender is random when the amphithere is made; all of it is
 * saved and loaded with the entity.
 */
@Mixin(EntityAmphithere.class)
public abstract class AmphithereData implements IAmphithereData {
    @Unique private boolean amphiMod_master$gender;
    /**
     * Both strings start empty, the same value a load gives when the key is missing, so a new
     * amphithere and one loaded without these keys look alike.
     */
    @Unique private String amphiMod_master$specialVariant = "";
    @Unique private String amphiMod_master$wingPattern = "";
    @Unique private boolean amphiMod_master$bounded;
    /**
     * Nothing in this class fills stamina, maximum or cooldown; they stay 0 until a setter runs or
     * a save is loaded.
     */
    @Unique private float amphiMod_master$stamina;
    @Unique private float amphiMod_master$maxStamina;
    @Unique private int amphiMod_master$staminaCD;

    /**
     * Injected at the constructor's RETURN so the entity is fully built and its random is ready;
     * the handler takes the constructor's World argument plus the CallbackInfo.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void amphiMod_master$randomGender(World world, CallbackInfo ci) {
        // The double cast through Object lets the mixin class be seen as the target class it is
        // merged into.
        amphiMod_master$gender = ((EntityAmphithere) (Object) this).func_70681_au().nextBoolean();
    }

    /**
     * At TAIL, after the entity's own tags; every key starts with Amphi to keep it apart from
     * them.
     */
    @Inject(method = "writeEntityToNBT", at = @At("TAIL"))
    private void amphiMod_master$write(NBTTagCompound nbt, CallbackInfo ci) {
        nbt.func_74757_a("AmphiGender", amphiMod_master$gender);
        nbt.func_74778_a("AmphiSpecialVariant", amphiMod_master$specialVariant);
        nbt.func_74778_a("AmphiWingPattern", amphiMod_master$wingPattern);
        nbt.func_74757_a("AmphiBounded", amphiMod_master$bounded);
        nbt.func_74776_a("AmphiStamina", amphiMod_master$stamina);
        nbt.func_74776_a("AmphiMaxStamina", amphiMod_master$maxStamina);
        nbt.func_74768_a("AmphiStaminaCD", amphiMod_master$staminaCD);
    }

    @Inject(method = "readEntityFromNBT", at = @At("TAIL"))
    private void amphiMod_master$read(NBTTagCompound nbt, CallbackInfo ci) {
        // An absent key reads as false, empty string, 0F or 0, so an amphithere whose tag lacks
        // these keys loads as gender false, not bounded, with no stamina.
        amphiMod_master$gender = nbt.func_74767_n("AmphiGender");
        amphiMod_master$specialVariant = nbt.func_74779_i("AmphiSpecialVariant");
        amphiMod_master$wingPattern = nbt.func_74779_i("AmphiWingPattern");
        amphiMod_master$bounded = nbt.func_74767_n("AmphiBounded");
        amphiMod_master$stamina = nbt.func_74760_g("AmphiStamina");
        amphiMod_master$maxStamina = nbt.func_74760_g("AmphiMaxStamina");
        amphiMod_master$staminaCD = nbt.func_74762_e("AmphiStaminaCD");
    }

    /**
     * The accessors store exactly what they are given, with no checks: a stamina above the maximum
     * or a negative cooldown is kept as is.
     */
    @Override public boolean amphiMod_master$getGender() { return amphiMod_master$gender; }
    @Override public void amphiMod_master$setGender(boolean gender) { amphiMod_master$gender = gender; }
    @Override public String amphiMod_master$getSpecialVariant() { return amphiMod_master$specialVariant; }
    @Override public void amphiMod_master$setSpecialVariant(String variant) { amphiMod_master$specialVariant = variant; }
    @Override public String amphiMod_master$getWingPattern() { return amphiMod_master$wingPattern; }
    @Override public void amphiMod_master$setWingPattern(String pattern) { amphiMod_master$wingPattern = pattern; }
    @Override public boolean amphiMod_master$getBounded() { return amphiMod_master$bounded; }
    @Override public void amphiMod_master$setBounded(boolean bounded) { amphiMod_master$bounded = bounded; }
    @Override public float amphiMod_master$getStamina() { return amphiMod_master$stamina; }
    @Override public void amphiMod_master$setStamina(float stamina) { amphiMod_master$stamina = stamina; }
    @Override public float amphiMod_master$getMaxStamina() { return amphiMod_master$maxStamina; }
    @Override public void amphiMod_master$setMaxStamina(float maxStamina) { amphiMod_master$maxStamina = maxStamina; }
    @Override public int amphiMod_master$getStaminaCD() { return amphiMod_master$staminaCD; }
    @Override public void amphiMod_master$setStaminaCD(int cooldown) { amphiMod_master$staminaCD = cooldown; }
}
