/*
 * Replaces three chain-buffer calculations of the Ice and Fire model helper for amphitheres only;
 * every other entity falls through to the library code unchanged. The wave hook rebuilds pitch
 * variation with a rate-limited ease, while the flap and swing hooks zero both yaw variation
 * fields and return early. The flap hook also reads the body yaw that AmphiAnimState writes each
 * client tick and triggers a wingbeat on a sharp turn.
 */
package zendalin.mixin.client;

import zendalin.util.AmphiAnimTuning;

import com.github.alexthe666.iceandfire.client.model.IFChainBuffer;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IFChainBuffer.class)
public class ChainBuffer {
    @Shadow(remap = false) private float pitchVariation;
    @Shadow(remap = false) private float prevPitchVariation;
    @Shadow(remap = false) private float yawVariation;
    @Shadow(remap = false) private float prevYawVariation;

    @Inject(method = "calculateChainWaveBuffer(FIFFLnet/minecraft/entity/EntityLivingBase;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void smoothAmphitherePitch(float maxAngle, int bufferTime, float angleDecrement, float divisor, EntityLivingBase entity, CallbackInfo ci) {
        if (entity instanceof EntityAmphithere) {
            EntityAmphithere amphi = (EntityAmphithere) entity;
            float smoothSpeed = 0.25F;
            // Saving the pre-update value first keeps the previous/current pair exactly one update
            // apart, since the library method that would maintain it is cancelled.
            prevPitchVariation = pitchVariation;
            // While gliding (flying with no dive and no flap) the pitch
            // variation decays; otherwise it eases toward the clamped pitch.
            float want;
            if (amphi.diveProgress == 0 && amphi.flapProgress == 0 && amphi.isFlying()) {
                // Gliding multiplies the value by 0.95 each call, so 20 becomes 19 and it fades
                // geometrically toward zero.
                want = pitchVariation * 0.95F;
            } else {
                float targetPitch = MathHelper.func_76131_a(entity.field_70125_A, -50, 50);
                // Eases a quarter of the gap per call: from 0 toward a clamped pitch of 40 the
                // wanted value is 10.
                want = pitchVariation + (targetPitch - pitchVariation) * smoothSpeed;
            }
            float maxStep = AmphiAnimTuning.BODY_TILT_MAX_DEG_PER_TICK;
            // However large the wanted change, one call moves the value by at most
            // BODY_TILT_MAX_DEG_PER_TICK in either direction.
            pitchVariation += MathHelper.func_76131_a(want - pitchVariation, -maxStep, maxStep);
            // Cancelling skips the library's own wave buffer, so only the smoothed value above is
            // applied to amphitheres.
            ci.cancel();
        }
    }

    @Inject(method = "calculateChainFlapBuffer(FIFFLnet/minecraft/entity/EntityLivingBase;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void noAmphithereRollBuffer(float maxAngle, int bufferTime, float angleDecrement, float divisor, EntityLivingBase entity, CallbackInfo ci) {
        if (entity instanceof EntityAmphithere) {
            // Both yaw fields are zeroed so no sideways roll is left over from earlier calls.
            yawVariation = 0;
            prevYawVariation = 0;
            // The body yaw here is the smoothed heading set in AmphiAnimState, so this fires only
            // when that heading moves more than 15 degrees between its previous and current
            // values.
            if (Math.abs(entity.field_70760_ar - entity.field_70761_aq) > 15) {
                // a sharp body turn triggers a wingbeat
                ((EntityAmphithere) entity).flapWings();
            }
            ci.cancel();
        }
    }

    @Inject(method = "calculateChainSwingBuffer(FIFFLnet/minecraft/entity/EntityLivingBase;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void noAmphithereTailBuffer(float maxAngle, int bufferTime, float angleDecrement, float divisor, EntityLivingBase entity, CallbackInfo ci) {
        if (entity instanceof EntityAmphithere) {
            yawVariation = 0;
            prevYawVariation = 0;
            ci.cancel();
        }
    }
}
