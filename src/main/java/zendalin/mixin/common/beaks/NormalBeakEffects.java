/*
 * Adds beak-dependent extra effects to the amphithere's attacks. Two injection points call one
 * shared method: the start of attackEntityAsMob, and the fourth attackEntityFrom call inside
 * onUpdate. That method picks a victim with DragonUtils.riderLookingAtEntity and reads the item of
 * the stack from func_184614_ca. It then applies the matching beak's effects by identity
 * comparison against ModItemRegistry items. Neither injection cancels anything, so the
 * amphithere's original attack logic runs unchanged after these effects.
 */
package zendalin.mixin.common.beaks;

import zendalin.handlers.ModItemRegistry;

import com.github.alexthe666.iceandfire.entity.DragonUtils;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.FrozenEntityProperties;

import net.ilexiconn.llibrary.server.entity.EntityPropertiesHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityAmphithere.class)
public class NormalBeakEffects {

    /**
     * HEAD injection without cancellation, so the original attackEntityAsMob still runs after the
     * extra effects and its return value is unchanged.
     */
    @Inject(method = "attackEntityAsMob", at = @At("HEAD"))
    void onAttackEntityAsMob(Entity entityIn, CallbackInfoReturnable<Boolean> cir) {
        zendaLin$onAttack();
    }

    /**
     * Mixin counts ordinals from zero, so 3 selects the fourth attackEntityFrom call in onUpdate,
     * and the effects run just before it.
     */
    @Inject(method = "onUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/EntityLivingBase;attackEntityFrom(Lnet/minecraft/util/DamageSource;F)Z", ordinal = 3))
    void onUpdateAttack(CallbackInfo ci) {
        zendaLin$onAttack();
    }

    // Applies the extra effects of the equipped beak to the entity the amphithere (or its rider) is looking at
    @Unique
    void zendaLin$onAttack() {
        EntityAmphithere amphithere = (EntityAmphithere) (Object) this;
        // Effects are applied only when field_72995_K is false; otherwise the method returns
        // before any lookup.
        if (amphithere.field_70170_p.field_72995_K) return;

        Entity rider = amphithere.func_184179_bs();
        EntityLivingBase victim;

        // The instanceof check guarantees the cast to EntityLivingBase on the next line succeeds;
        // in every other case the amphithere itself is passed as the looker, and both paths pass
        // 2.5 as the last argument.
        if (amphithere.func_184207_aI() && rider instanceof EntityPlayer && amphithere.func_70909_n()) {
            victim = DragonUtils.riderLookingAtEntity(amphithere, (EntityLivingBase) rider, 2.5D);
        } else {
            victim = DragonUtils.riderLookingAtEntity(amphithere, amphithere, 2.5D);
        }

        // With no victim found, no beak has any effect.
        if (victim == null) return;

        Item beak = amphithere.func_184614_ca().func_77973_b();

        if (beak == ModItemRegistry.AMPHITHERE_FIRE_DRAGON_BONE_BEAK_ATTACHMENT) {
            // The owner never receives dragon-bone beak effects.
            if (victim == amphithere.func_70902_q()) return;
            // Ice dragons take an extra 13.5 on top of the common steps below; other victims get
            // only those.
            if (victim instanceof EntityIceDragon) {
                victim.func_70097_a(DamageSource.field_76372_a, 13.5f);
            }
            victim.func_70015_d(5);
            // The last two arguments are the x and z offsets from victim to amphithere, e.g.
            // amphithere at x=10 and victim at x=7 gives 3.
            victim.func_70653_a(victim, 1, amphithere.field_70165_t - victim.field_70165_t, amphithere.field_70161_v - victim.field_70161_v);
        } else if (beak == ModItemRegistry.AMPHITHERE_ICED_DRAGON_BONE_BEAK_ATTACHMENT) {
            // Returning here also skips the freeze, both potion effects and the push.
            if (victim == amphithere.func_70902_q()) return;
            if (victim instanceof EntityFireDragon) {
                victim.func_70097_a(DamageSource.field_76369_e, 13.5f);
            }
            FrozenEntityProperties frozenProps = EntityPropertiesHandler.INSTANCE.getProperties(victim, FrozenEntityProperties.class);
            // A victim with no frozen properties is not frozen but still receives the potion
            // effects and the push.
            if (frozenProps != null) {
                frozenProps.setFrozenFor(200);
            }
            // PotionEffect takes a duration in ticks and a zero-based amplifier, so 100 and 2 give
            // five seconds at level III.
            victim.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2));
            victim.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, 2));
            victim.func_70653_a(victim, 1, amphithere.field_70165_t - victim.field_70165_t, amphithere.field_70161_v - victim.field_70161_v);
        } else if (beak == ModItemRegistry.AMPHITHERE_SILVER_BEAK_ATTACHMENT && victim.func_70668_bt() == EnumCreatureAttribute.UNDEAD) {
            // A silver beak against a non-undead victim, or any other held item, matches no branch
            // and does nothing.
            victim.func_70097_a(DamageSource.field_76376_m, 2);
        }
    }
}
