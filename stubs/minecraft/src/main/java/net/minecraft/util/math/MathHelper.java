// Stand-in for Minecraft 1.12.2: the math helpers the mod calls.
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** Wraps an angle into [-180, 180). */
    public static float func_76142_g(float angle) {
        angle %= 360.0F;
        if (angle >= 180.0F) angle -= 360.0F;
        if (angle < -180.0F) angle += 360.0F;
        return angle;
    }

    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }

    /**
     * Cosine and sine are exact here through Math, unlike Minecraft, which reads them from a
     * precomputed table and so gives slightly approximate values.
     */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }
}
