/*
 * Lets a player feed an XXL chocolate cookie to an amphithere. An injection at the head of
 * processInteract handles the cookie itself and cancels the original method by setting a return
 * value. Every other item, and the in-love case, is left to the original code.
 */
package zendalin.mixin.common.processInteract;

import zendalin.config.ConfigHandler;
import zendalin.handlers.ModItemRegistry;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityAmphithere.class)
public abstract class XXLChocolateCookie {

    /**
     * The cancellable flag is required for setReturnValue to stop the original processInteract.
     */
    @Inject(method = "processInteract", at = @At("HEAD"), cancellable = true, order = 20)
    private void feedCookie(EntityPlayer player, EnumHand hand, CallbackInfoReturnable<Boolean> cir) {
        ItemStack itemstack = player.func_184586_b(hand);
        EntityAmphithere amphi = (EntityAmphithere) (Object) this;

        // Any other item returns without setting a value, so the original interaction runs.
        if (itemstack.func_77973_b() != ModItemRegistry.XXL_CHOCOLATE_COOKIE) {
            return;
        }
        // While the amphithere is in love, the cookie is neither used nor consumed, and the
        // original handling runs.
        if (amphi.func_70880_s()) {
            return;
        }

        amphi.func_146082_f(player);
        amphi.func_184185_a(SoundEvents.field_187537_bA, 1.0F, 1.0F);
        // The config duration is multiplied by 20 to get ticks, e.g. 30 becomes 600; the level is
        // passed as the zero-based amplifier.
        amphi.func_70690_d(new PotionEffect(MobEffects.field_180152_w, ConfigHandler.xxlCookieBuffs.xxlCookieBuffDuration * 20, ConfigHandler.xxlCookieBuffs.xxlCookieEffectLevel));
        amphi.func_146082_f(player);

        // Setting the return value cancels the original method, which then returns true.
        cir.setReturnValue(true);

        // When func_184812_l_ is true the cookie is kept; otherwise one is taken from the held
        // stack.
        if (player.func_184812_l_()) return;
        itemstack.func_190918_g(1);
    }
}
