/*
 * Keeps per-entity animation state for the amphithere, advanced at the end of each update on a
 * client-side world. Each tick it samples the progress fields and eases pitch into dive and flap
 * weights. It turns the wing stroke into a body bob whose per-tick change drives tail springs,
 * smooths the body heading, and derives a bank roll and a second set of turn-driven tail springs
 * from it. Every value is kept as a previous/current pair, and the IAmphiAnimState getters
 * interpolate each pair by the partial tick for rendering. The bob is also applied to a riding
 * passenger.
 */
package zendalin.mixin.common;

import zendalin.util.AmphiAnimMath;
import zendalin.util.AmphiAnimTuning;
import zendalin.util.IAmphiAnimState;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityAmphithere.class)
public abstract class AmphiAnimState implements IAmphiAnimState {
    // animation state
    @Unique private float amphiAnim$smPitch;
    @Unique private float amphiAnim$diveW, amphiAnim$prevDiveW;
    @Unique private float amphiAnim$flapK = 1F, amphiAnim$prevFlapK = 1F;
    @Unique private boolean amphiAnim$yawReady;
    @Unique private float amphiAnim$bodyYaw, amphiAnim$prevBodyYaw;
    @Unique private float amphiAnim$roll, amphiAnim$prevRoll;
    @Unique private float amphiAnim$turnRate;
    @Unique private final float[] amphiAnim$yawHist = new float[AmphiAnimTuning.YAW_HIST];
    @Unique private final float[] amphiAnim$turnA = new float[AmphiAnimTuning.TAIL_SEGMENTS], amphiAnim$turnPrev = new float[AmphiAnimTuning.TAIL_SEGMENTS], amphiAnim$turnV = new float[AmphiAnimTuning.TAIL_SEGMENTS];
    @Unique private float amphiAnim$flapP, amphiAnim$prevFlapP, amphiAnim$diveP, amphiAnim$prevDiveP, amphiAnim$groundP, amphiAnim$prevGroundP;
    @Unique private boolean amphiAnim$progressReady;
    @Unique private float amphiAnim$prevBob;
    @Unique private final float[] amphiAnim$bobHist = new float[AmphiAnimTuning.BOB_HIST];
    @Unique private final float[] amphiAnim$bobA = new float[AmphiAnimTuning.TAIL_SEGMENTS], amphiAnim$bobPrev = new float[AmphiAnimTuning.TAIL_SEGMENTS], amphiAnim$bobV = new float[AmphiAnimTuning.TAIL_SEGMENTS];

    @Inject(method = "onUpdate", at = @At("TAIL"))
    private void amphiAnim$tick(CallbackInfo ci) {
        EntityAmphithere amphi = (EntityAmphithere) (Object) this;
        // Only the world whose remote flag is set advances this state; elsewhere every field keeps
        // its initial value.
        if (!amphi.field_70170_p.field_72995_K) return;
        // A groundProgress of 10 gives 0.5, which halves the dive weight, the flap fade and the
        // bank roll below.
        float air = 1F - amphi.groundProgress / 20F; // 1 in the air, 0 on the ground

        // progress values are sampled per tick and interpolated for rendering
        if (!amphiAnim$progressReady) {
            // On the first tick the current values are seeded so the previous copies below do not
            // interpolate up from zero.
            amphiAnim$flapP = amphi.flapProgress;
            amphiAnim$diveP = amphi.diveProgress;
            amphiAnim$groundP = amphi.groundProgress;
            amphiAnim$progressReady = true;
        }
        amphiAnim$prevFlapP = amphiAnim$flapP;
        amphiAnim$flapP = amphi.flapProgress;
        amphiAnim$prevDiveP = amphiAnim$diveP;
        amphiAnim$diveP = amphi.diveProgress;
        amphiAnim$prevGroundP = amphiAnim$groundP;
        amphiAnim$groundP = amphi.groundProgress;
        // Each tick the smoothed pitch covers PITCH_EASE of the remaining gap, so it lags the real
        // pitch exponentially.
        amphiAnim$smPitch += (amphi.field_70125_A - amphiAnim$smPitch) * AmphiAnimTuning.PITCH_EASE;

        // diveBlend: 0 at <= 17 deg, 1 at >= 50 deg
        amphiAnim$prevDiveW = amphiAnim$diveW;
        amphiAnim$prevFlapK = amphiAnim$flapK;
        // Multiplying by air makes the dive weight zero on the ground at any pitch; on the ground
        // wantFlap is likewise 1.
        float wantDive = AmphiAnimMath.smooth01(AmphiAnimTuning.DIVE_STARTS_DEG, AmphiAnimTuning.FULL_DIVE_DEG, amphiAnim$smPitch) * air;
        // flapKeep: 1 below 23 deg, 0 at >= 35 deg
        float wantFlap = 1F - AmphiAnimMath.smooth01(AmphiAnimTuning.FLAP_STOPS_DEG - AmphiAnimTuning.FLAP_FADE_DEG, AmphiAnimTuning.FLAP_STOPS_DEG + AmphiAnimTuning.FLAP_FADE_DEG, amphiAnim$smPitch) * air;
        // The previous values are saved above, before these updates, so the getters blend across
        // exactly one tick.
        amphiAnim$diveW = AmphiAnimMath.stepToward(amphiAnim$diveW, wantDive, AmphiAnimTuning.DIVE_RATE);
        amphiAnim$flapK = AmphiAnimMath.stepToward(amphiAnim$flapK, wantFlap, AmphiAnimTuning.FLAP_RATE);

        // body bob from the wing stroke, fed into the tail springs
        float amt = amphi.flapProgress / 10F * amphiAnim$flapK;
        // The phase comes from the tick counter divided by BEAT_TICKS, offset by 0.08.
        float stroke = AmphiAnimMath.stroke(amphi.field_70173_aa / AmphiAnimTuning.BEAT_TICKS - 0.08F);
        float bob = AmphiAnimTuning.BODY_BOB_PX * amt * stroke;
        // The history holds the per-tick change in bob rather than the bob itself, newest first,
        // so the tail reacts to motion.
        amphiAnim$push(amphiAnim$bobHist, bob - amphiAnim$prevBob);
        amphiAnim$prevBob = bob;
        float dir = 1F;
        for (int i = 0; i < AmphiAnimTuning.TAIL_SEGMENTS; i++) {
            // Segment i reads a sample i*TAIL_BOB_DELAY ticks old, capped at the oldest; with a
            // delay of 1.5, segment 3 reads index 5.
            int k = Math.min(amphiAnim$bobHist.length - 1, Math.round(i * AmphiAnimTuning.TAIL_BOB_DELAY));
            // The gain grows along the tail, 0.4 for the first segment and 1.0 for the fourth, so
            // later segments swing farther.
            float want = MathHelper.func_76131_a(dir * amphiAnim$bobHist[k] * 8F * (0.4F + i * 0.2F) * AmphiAnimTuning.TAIL_FOLLOWS_BOB, -AmphiAnimTuning.BOB_TAIL_SEG_MAX, AmphiAnimTuning.BOB_TAIL_SEG_MAX);
            amphiAnim$spring(amphiAnim$bobA, amphiAnim$bobPrev, amphiAnim$bobV, i, want, AmphiAnimTuning.BOB_TAIL_STIFF, AmphiAnimTuning.BOB_TAIL_DAMP, AmphiAnimTuning.BOB_TAIL_SPEED_MAX);
        }

        // body heading
        if (!amphiAnim$yawReady) {
            // Starting from the current facing avoids a large turn on the first tick.
            amphiAnim$bodyYaw = amphiAnim$prevBodyYaw = amphi.field_70177_z;
            amphiAnim$yawReady = true;
        }
        float before = amphiAnim$bodyYaw;
        // Wrapping makes the turn take the short way round: facing -170 from a body of 170 gives
        // +20, not -340.
        float diff = MathHelper.func_76142_g(amphi.field_70177_z - amphiAnim$bodyYaw);
        boolean riderSteers = amphi.func_184179_bs() instanceof EntityPlayer;
        // A player rider snaps the body to the facing; otherwise it eases by TURN_EASE, capped at
        // TURN_MAX_DEG_PER_TICK.
        if (riderSteers) {
            amphiAnim$bodyYaw += diff;
        } else {
            amphiAnim$bodyYaw += MathHelper.func_76131_a(diff * AmphiAnimTuning.TURN_EASE, -AmphiAnimTuning.TURN_MAX_DEG_PER_TICK, AmphiAnimTuning.TURN_MAX_DEG_PER_TICK);
        }
        // keep velocity/position coupling on the full arc
        float vel = amphiAnim$bodyYaw - before;
        // Re-expresses the body yaw within 180 degrees of the facing so it cannot drift by whole
        // turns, and the previous value is rebuilt from vel so interpolation spans only the real
        // step.
        amphiAnim$bodyYaw = amphi.field_70177_z - MathHelper.func_76142_g(amphi.field_70177_z - amphiAnim$bodyYaw);
        amphiAnim$prevBodyYaw = amphiAnim$bodyYaw - vel;
        amphi.field_70761_aq = amphiAnim$bodyYaw; // smoothed heading becomes the body yaw

        // bank roll - from the smoothed amount, deadbanded to straight lines
        amphiAnim$turnRate += (vel - amphiAnim$turnRate) * AmphiAnimTuning.TURN_RATE_SMOOTHING;
        // Turn rates under TURN_DEADZONE_DEG are faded toward zero and reach full strength at
        // three times that value, so near-straight flight does not bank.
        float rate = amphiAnim$turnRate * AmphiAnimMath.smooth01(AmphiAnimTuning.TURN_DEADZONE_DEG, AmphiAnimTuning.TURN_DEADZONE_DEG * 3F, Math.abs(amphiAnim$turnRate));
        amphiAnim$push(amphiAnim$yawHist, rate);
        amphiAnim$prevRoll = amphiAnim$roll;
        // The roll takes the opposite sign to the turn rate, is capped at BANK_MAX_DEG, and is
        // zero on the ground.
        float wantRoll = MathHelper.func_76131_a(-rate * AmphiAnimTuning.BANK, -AmphiAnimTuning.BANK_MAX_DEG, AmphiAnimTuning.BANK_MAX_DEG) * air;
        amphiAnim$roll += (wantRoll - amphiAnim$roll) * AmphiAnimTuning.BANK_EASE;

        // tail follows the turn history
        for (int i = 0; i < AmphiAnimTuning.TAIL_SEGMENTS; i++) {
            int k = Math.min(amphiAnim$yawHist.length - 1, Math.round(i * AmphiAnimTuning.TAIL_TURN_DELAY));
            // The negated, delayed turn rate bends each segment, with gain rising from 0.35 by 0.2
            // per segment.
            float want = MathHelper.func_76131_a(-amphiAnim$yawHist[k] * AmphiAnimTuning.TAIL_FOLLOWS_TURN * (0.35F + i * 0.2F), -AmphiAnimTuning.TURN_TAIL_SEG_MAX, AmphiAnimTuning.TURN_TAIL_SEG_MAX);
            amphiAnim$spring(amphiAnim$turnA, amphiAnim$turnPrev, amphiAnim$turnV, i, want, AmphiAnimTuning.TURN_TAIL_STIFF, AmphiAnimTuning.TURN_TAIL_DAMP, AmphiAnimTuning.TURN_TAIL_SPEED_MAX);
        }
    }

    @Unique
    private static void amphiAnim$push(float[] hist, float value) {
        // Shifts every sample one slot older and drops the oldest; a one-slot array is just
        // overwritten.
        System.arraycopy(hist, 0, hist, 1, hist.length - 1);
        hist[0] = value;
    }

    @Unique
    private static void amphiAnim$spring(float[] a, float[] prev, float[] v, int i, float want, float stiff, float damp, float maxSpeed) {
        prev[i] = a[i];
        // Velocity is damped, pushed by stiffness times the gap, then capped; from rest at 0
        // toward 10 with a stiffness of 0.2 it moves by 2.
        v[i] = MathHelper.func_76131_a(v[i] * (1F - damp) + (want - a[i]) * stiff, -maxSpeed, maxSpeed);
        a[i] += v[i];
    }

    @Override
    public float amphiAnim$diveBlend(float pt) {
        // pt is the partial tick, blending last tick's weight into this tick's.
        return AmphiAnimMath.lerp(amphiAnim$prevDiveW, amphiAnim$diveW, pt);
    }

    @Override
    public float amphiAnim$flapKeep(float pt) {
        return AmphiAnimMath.lerp(amphiAnim$prevFlapK, amphiAnim$flapK, pt);
    }

    @Override
    public float amphiAnim$bankRoll(float pt) {
        return AmphiAnimMath.lerp(amphiAnim$prevRoll, amphiAnim$roll, pt);
    }

    @Override
    public float amphiAnim$neckLead(float pt) {
        EntityAmphithere amphi = (EntityAmphithere) (Object) this;
        float facing = AmphiAnimMath.lerp(amphi.field_70126_B, amphi.field_70177_z, pt);
        float body = AmphiAnimMath.lerp(amphiAnim$prevBodyYaw, amphiAnim$bodyYaw, pt);
        // AI turns leave the eased body behind the facing, so the neck leads by the gap; a
        // player-steered body matches the facing, so this stays near zero.
        return MathHelper.func_76131_a(MathHelper.func_76142_g(facing - body), -AmphiAnimTuning.NECK_LEAD_MAX_DEG, AmphiAnimTuning.NECK_LEAD_MAX_DEG) * AmphiAnimTuning.NECK_LEADS;
    }

    @Override
    public float amphiAnim$turnTail(int i, float pt) {
        // i must index a tail segment, from 0 to TAIL_SEGMENTS - 1.
        return AmphiAnimMath.lerp(amphiAnim$turnPrev[i], amphiAnim$turnA[i], pt);
    }

    @Override
    public float amphiAnim$bobTail(int i, float pt) {
        return AmphiAnimMath.lerp(amphiAnim$bobPrev[i], amphiAnim$bobA[i], pt);
    }

    @Override
    public float amphiAnim$flapProgress(float pt) {
        // Before the first client tick no samples exist, so the raw field is returned.
        return amphiAnim$progressReady
                ? AmphiAnimMath.lerp(amphiAnim$prevFlapP, amphiAnim$flapP, pt)
                : ((EntityAmphithere) (Object) this).flapProgress;
    }
    @Override public float amphiAnim$diveProgress(float pt) {
        return amphiAnim$progressReady
                ? AmphiAnimMath.lerp(amphiAnim$prevDiveP, amphiAnim$diveP, pt)
                : ((EntityAmphithere) (Object) this).diveProgress;
    }
    @Override public float amphiAnim$groundProgress(float pt) {
        return amphiAnim$progressReady
                ? AmphiAnimMath.lerp(amphiAnim$prevGroundP, amphiAnim$groundP, pt)
                : ((EntityAmphithere) (Object) this).groundProgress;
    }

    @Override
    public float amphiAnim$bobBlocks() {
        // After a tick prevBob holds that tick's bob, so this is the current bob, not
        // interpolated.
        return amphiAnim$prevBob * AmphiAnimTuning.MODEL_PX_TO_BLOCKS; // bob amount to block offset
    }

    @Inject(method = "updatePassenger", at = @At("TAIL"))
    private void amphiAnim$bobRider(Entity passenger, CallbackInfo ci) {
        EntityAmphithere amphi = (EntityAmphithere) (Object) this;
        // Works only on the remote world, and only for an entity that passes the passenger check.
        if (!amphi.field_70170_p.field_72995_K || !amphi.func_184196_w(passenger)) return;
        float bob = amphiAnim$bobBlocks();
        // Injected after the normal seating, so the rider's Y is lowered by the bob, matching the
        // body's vertical movement.
        if (bob != 0F) {
            // move the rider with the body bob
            passenger.func_70107_b(passenger.field_70165_t, passenger.field_70163_u - bob, passenger.field_70161_v);
        }
    }
}
