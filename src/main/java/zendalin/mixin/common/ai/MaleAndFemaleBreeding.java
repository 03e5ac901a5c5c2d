/*
 * Overrides func_70878_b for amphitheres so a pair qualifies only when the inherited check passes,
 * both pass the func_70631_g_ and func_184207_aI checks, neither has one of six excluded variants,
 * and, when ConfigHandler.general.maleAndFemale is on, their genders from
 * amphiMod_master$getGender differ.
 */
package zendalin.mixin.common.ai;

import zendalin.config.ConfigHandler;
import zendalin.util.EnumAmphiType;
import zendalin.util.IAmphithereData;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import javax.annotation.Nonnull;

import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(EntityAmphithere.class)
public abstract class MaleAndFemaleBreeding extends EntityAnimal implements IAmphithereData {

    public MaleAndFemaleBreeding(World worldIn) {
        super(worldIn);
    }

    @Override
    public boolean func_70878_b(@Nonnull EntityAnimal otherAnimal) {
        // Both casts run before the inherited check, so otherAnimal must already be an
        // EntityAmphithere.
        EntityAmphithere amphi2 = (EntityAmphithere) otherAnimal;
        EntityAmphithere amphi = (EntityAmphithere) (Object) this;
        IAmphithereData amphi2Data = (IAmphithereData) amphi2;
        // The inherited check runs first; when it fails, no variant or gender test is made.
        if (!super.func_70878_b(otherAnimal)) {
            return false;
        } else {
            // Each nested ternary yields false at the first failing test, checking both
            // amphitheres each time; with the config off the chain ends in true. Example: two
            // eligible adults of allowed variants and the same gender, config on, give false.
            return !this.func_70631_g_() && !otherAnimal.func_70631_g_() ? (!func_184207_aI() && !otherAnimal.func_184207_aI() ? //if neither is being ridden...
                    (amphi.getVariant() == EnumAmphiType.SHIVAXI.ordinal() || amphi2.getVariant() == EnumAmphiType.SHIVAXI.ordinal() ? false : //if neither is a SHIVAXI
                            (amphi.getVariant() == EnumAmphiType.WITHER_SKELETON.ordinal() || amphi2.getVariant() == EnumAmphiType.WITHER_SKELETON.ordinal() ? false : //if neither is a Wither Skeleton
                                    (amphi.getVariant() == EnumAmphiType.SKELETON.ordinal() || amphi2.getVariant() == EnumAmphiType.SKELETON.ordinal() ? false : //if neither is a SKELETON
                                            (amphi.getVariant() == EnumAmphiType.IQURY.ordinal() || amphi2.getVariant() == EnumAmphiType.IQURY.ordinal() ? false : //if neither is a IQURY
                                                    (amphi.getVariant() == EnumAmphiType.CRAFTY.ordinal() || amphi2.getVariant() == EnumAmphiType.CRAFTY.ordinal() ? false : //if neither is a CRAFTY
                                                            (amphi.getVariant() == EnumAmphiType.BLACKEAGLE.ordinal() || amphi2.getVariant() == EnumAmphiType.BLACKEAGLE.ordinal() ? false : ConfigHandler.general.maleAndFemale ? this.amphiMod_master$getGender() != amphi2Data.amphiMod_master$getGender() : true)))))) : false) : false;

        }
    }
}
