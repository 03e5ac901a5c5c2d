package zendalin.util;

import net.minecraft.util.math.MathHelper;

/**
 * Pure math on cycle phase (0..1 = one flap, one rest).
 */
public final class AmphiAnimMath
{
    private AmphiAnimMath() {}

    public static final float PI = 3.1415927f;

    /** Fractional part of a phase, always in [0,1). */
    public static float wrap01(float p)
    {
        // Every phase function below wraps through this first.
        return p - MathHelper.func_76141_d(p);
    }

    /** Cosine stroke: +1 at the start of the cycle, -1 at the end of the downstroke, cycle continuous. */
    public static float stroke(float phase)
    {
        // The downstroke covers [0, d), and the rest covers [d, 1). d must stay strictly between 0
        // and 1, or a divisor becomes zero.
        float p = wrap01(phase);
        float d = AmphiAnimTuning.DOWNSTROKE_SHARE;
        // The halves join: the first reaches -1 at p = d, and the second starts at -1 and returns
        // to +1 at p = 1, where the next cycle begins.
        return p < d
            ? MathHelper.func_76134_b(PI * p / d)
            : -MathHelper.func_76134_b(PI * (p - d) / (1F - d));
    }

    /** 0 during most of the downstroke, easing up to 1 and back to 0 across the upstroke. */
    public static float fold(float phase)
    {
        // With the defaults, start = 0.64 - 0.06 = 0.58 and len = 0.36 + 0.06 + 0.06 = 0.48. The
        // fold therefore runs from phase 0.58 to 1.06, wrapping 0.06 into the next cycle.
        float start = AmphiAnimTuning.DOWNSTROKE_SHARE - AmphiAnimTuning.FOLD_LEAD;
        float len = (1F - AmphiAnimTuning.DOWNSTROKE_SHARE) + AmphiAnimTuning.FOLD_LEAD + AmphiAnimTuning.FOLD_TRAIL;
        float u = wrap01(phase - start) / len;
        // Phases outside the fold window give u >= 1 and stay unfolded.
        if (u >= 1F) return 0F;
        float s = MathHelper.func_76126_a(PI * u);
        return s * s;
    }

    /** smoothstep on [0,1] from edge a to b. */
    public static float smooth01(float a, float b, float x)
    {
        // When the edges collapse or are reversed, this becomes a hard step, which avoids dividing
        // by zero.
        if (b <= a) return x >= b ? 1F : 0F;
        float t = MathHelper.func_76131_a((x - a) / (b - a), 0F, 1F);
        return t * t * (3F - 2F * t);
    }

    /** One step toward target, moving at most maxStep. */
    public static float stepToward(float v, float target, float maxStep)
    {
        // For example, v = 0, target = 10 and maxStep = 3 gives 3; v = 9 gives 10, with no
        // overshoot.
        return v + MathHelper.func_76131_a(target - v, -maxStep, maxStep);
    }

    public static float lerp(float a, float b, float t)
    {
        // t is not clamped, so values outside [0,1] extrapolate.
        return a + (b - a) * t;
    }
}
