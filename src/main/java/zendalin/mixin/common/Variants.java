package zendalin.mixin.common;

import zendalin.config.ConfigHandler;
import zendalin.entity.EntityAmphithereEgg;
import zendalin.util.AmphiBreedRules;
import zendalin.util.EnumAmphiType;
import zendalin.util.IAmphithereData;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings("AddedMixinMembersNamePattern")
@Mixin(EntityAmphithere.class)
public abstract class Variants extends EntityAnimal implements IAmphithereData {

    public Variants(World worldIn) {
        super(worldIn);
    }

    @Inject(method = "createChild", at = @At(value = "RETURN"), cancellable = true)
    public void amphiMod_setChildVariantOnBreed(EntityAgeable ageable, CallbackInfoReturnable<EntityAgeable> cir) {
        // The original createChild may return null; there is then no child to adjust and no egg is
        // spawned.
        EntityAmphithere childAmphithere = (EntityAmphithere) cir.getReturnValue();
        if (childAmphithere == null){
            return;
        }
        EntityAmphithere parent1 = (EntityAmphithere) (Object) this;
        // ageable is cast without a check, so a mate that is not an EntityAmphithere throws
        // ClassCastException.
        EntityAmphithere parent2 = (EntityAmphithere) ageable;

        //get parent dimension
        int dimension = parent1.field_70170_p.field_73011_w.getDimension();

        //get ordinal of parents variants
        List<Integer> parentVariants = Arrays.asList(parent1.getVariant(), parent2.getVariant());
        // Sorting puts the lower variant first, so the pair reaches childVariant in the same order
        // whichever parent started breeding; variants 3 and 1 become (1, 3) either way.
        Collections.sort(parentVariants);
        EnumAmphiType enumParent1 = EnumAmphiType.fromOrdinal(parentVariants.get(0));
        EnumAmphiType enumParent2 = EnumAmphiType.fromOrdinal(parentVariants.get(1));

        //set child variant
        int childVariantOrdinal = AmphiBreedRules.childVariant(enumParent1, enumParent2, dimension, childAmphithere);
        if (ConfigHandler.amphithereEgg.enableAmphithereEggs) {
            if (!field_70170_p.field_72995_K) {
                EntityAmphithereEgg eggEntity = new EntityAmphithereEgg(field_70170_p);
                eggEntity.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
                // The ordinal from childVariant is used directly as an index into values(), so it must
                // lie in range or this throws.
                eggEntity.setType(EnumAmphiType.values()[childVariantOrdinal]);
                field_70170_p.func_72838_d(eggEntity);
                parent1.func_70873_a(6000);
                parent2.func_70873_a(6000);
            }
            // With eggs enabled no live child is returned on either side; only the server spawns the
            // egg in its place.
            cir.setReturnValue(null);
        } else {
            childAmphithere.setVariant(childVariantOrdinal);
        }
    }

    @WrapOperation(method = "onInitialSpawn", at = @At(value = "INVOKE", target = "Lcom/github/alexthe666/iceandfire/entity/EntityAmphithere;setVariant(I)V", remap = false))
    public void amphiMod_spawnWithOtherVariants(EntityAmphithere amphithere, int variant, Operation<Void> original) {
        // The variant the original code chose is dropped; rollVariant picks one from the entity's
        // own Random instead.
        original.call(amphithere, AmphiBreedRules.rollVariant(amphithere.func_70681_au(), false));
    }
}
