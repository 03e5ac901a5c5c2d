/*
 * Adds extra effects to the amphithere's attacks, chosen by the beak it holds. Both injection
 * points call one shared method: the head of attackEntityAsMob, and the fourth attackEntityFrom
 * call in onUpdate. That method finds the entity being looked at, through either the rider or the
 * amphithere. It then compares the held item with the fire, ice and lightning dragon-bone beaks
 * and the silver beak from ModItemRegistry. Freezing goes through the Ice and Fire entity-effect
 * capability, and the lightning beak passes chain damage to ChainLightningCompat.
 */
package zendalin.mixin.common.beaks;

import zendalin.handlers.ModItemRegistry;
import zendalin.util.ChainLightningCompat;

import com.github.alexthe666.iceandfire.api.IEntityEffectCapability;
import com.github.alexthe666.iceandfire.api.InFCapabilities;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.util.DragonUtils;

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
public class RLCraftBeakEffects {

    /**
     * Not cancellable, so the original attack still runs afterwards with an unchanged result.
     */
    @Inject(method = "attackEntityAsMob", at = @At("HEAD"))
    void onAttackEntityAsMob(Entity entityIn, CallbackInfoReturnable<Boolean> cir) {
        zendaLin$onAttack();
    }

    /**
     * Ordinal 3 is the fourth matching attackEntityFrom call, since Mixin counts from zero.
     */
    @Inject(method = "onUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/EntityLivingBase;attackEntityFrom(Lnet/minecraft/util/DamageSource;F)Z", ordinal = 3))
    void onUpdateAttack(CallbackInfo ci) {
        zendaLin$onAttack();
    }

    // Applies the extra effects of the equipped beak to the entity the amphithere (or its rider) is looking at
    @Unique
    void zendaLin$onAttack() {
        EntityAmphithere amphithere = (EntityAmphithere) (Object) this;
        // Nothing is applied while field_72995_K is true.
        if (amphithere.field_70170_p.field_72995_K) return;

        Entity rider = amphithere.func_184179_bs();
        EntityLivingBase victim;

        // The rider's gaze is used only for a tamed amphithere ridden by a player. Otherwise the
        // amphithere's own gaze is used.
        if (amphithere.func_184207_aI() && rider instanceof EntityPlayer && amphithere.func_70909_n()) {
            victim = DragonUtils.riderLookingAtEntity(amphithere, (EntityLivingBase) rider, 2.5D);
        } else {
            victim = DragonUtils.riderLookingAtEntity(amphithere, amphithere, 2.5D);
        }

        // With no victim found, no beak does anything.
        if (victim == null) return;

        Item beak = amphithere.func_184614_ca().func_77973_b();

        if (beak == ModItemRegistry.AMPHITHERE_FIRE_DRAGON_BONE_BEAK_ATTACHMENT) {
            // The three dragon-bone beaks skip the owner entirely, so the owner gets no damage,
            // freeze, chain or push.
            if (victim == amphithere.func_70902_q()) return;
            if (victim instanceof EntityIceDragon) {
                // The 13.5 applies only to ice dragons; every victim still gets the call with 5
                // and the push below.
                victim.func_70097_a(DamageSource.field_76372_a, 13.5f);
            }
            victim.func_70015_d(5);
            // The offsets run from victim to amphithere, e.g. amphithere at z=4 and victim at z=9
            // gives -5.
            victim.func_70653_a(victim, 1, amphithere.field_70165_t - victim.field_70165_t, amphithere.field_70161_v - victim.field_70161_v);
        } else if (beak == ModItemRegistry.AMPHITHERE_ICED_DRAGON_BONE_BEAK_ATTACHMENT) {
            if (victim == amphithere.func_70902_q()) return;
            if (victim instanceof EntityFireDragon) {
                victim.func_70097_a(DamageSource.field_76369_e, 13.5f);
            }
            IEntityEffectCapability capability = InFCapabilities.getEntityEffectCapability(victim);
            // A victim without the capability is not frozen but still gets both potion effects and
            // the push.
            if (capability != null) {
                capability.setFrozen(200);
            }
            // Duration 100 ticks with zero-based amplifier 2 means level III for five seconds.
            victim.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2));
            victim.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, 2));
            victim.func_70653_a(victim, 1, amphithere.field_70165_t - victim.field_70165_t, amphithere.field_70161_v - victim.field_70161_v);
        } else if (beak == ModItemRegistry.AMPHITHERE_LIGHTNING_DRAGON_BONE_BEAK_ATTACHMENT) {
            if (victim == amphithere.func_70902_q()) return;
            if (victim instanceof EntityFireDragon || victim instanceof EntityIceDragon) {
                // 6.75 is half the 13.5 the other dragon-bone beaks deal, and here both dragon
                // types take it.
                victim.func_70097_a(DamageSource.field_180137_b, 6.75f);
            }
            // Five decreasing values are passed to ChainLightningCompat with 6, with the victim as
            // the starting point and the amphithere as the source.
            float[] chainDamages = { 5f, 4f, 3f, 2f, 1f };
            ChainLightningCompat.createChainLightningFromTarget(victim.field_70170_p, victim, amphithere, chainDamages, 6);
            // The push runs only after the chain has been created.
            victim.func_70653_a(victim, 1, amphithere.field_70165_t - victim.field_70165_t, amphithere.field_70161_v - victim.field_70161_v);
        } else if (beak == ModItemRegistry.AMPHITHERE_SILVER_BEAK_ATTACHMENT && victim.func_70668_bt() == EnumCreatureAttribute.UNDEAD) {
            // Only UNDEAD victims are affected, and this branch does not exclude the owner.
            victim.func_70097_a(DamageSource.field_76376_m, 2);
        }
    }
}
