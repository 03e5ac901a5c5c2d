/*
 * Replaces the orbit-point lookup inside AIFlyCircle.updateTask with a picker that keeps drawing
 * points while the current one is too close. Each draw goes through zendaLin$nextOrbitPoint, which
 * resolves getPositionInOrbit once and caches it in static fields shared by every amphithere, and
 * zendaLin$distSq decides whether another draw is needed.
 */
package zendalin.mixin.common.ai;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import java.lang.reflect.Method;
import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.apache.logging.log4j.LogManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// For tamed amphitheres, the orbit point picked in AIFlyCircle is re-rolled until it lies
// at least MIN_AHEAD blocks away from the amphithere (up to MAX_STEPS tries).
// getPositionInOrbit is called through reflection; if it cannot be found the redirect
// returns null.

@Mixin(targets = "com.github.alexthe666.iceandfire.entity.EntityAmphithere$AIFlyCircle")
public abstract class AmphiOrbitFix {

    /**
     * Compared squared, so the threshold is 36: a point 5 blocks away (25) triggers another draw.
     */
    @Unique private static final double zendaLin$MIN_AHEAD = 6.0D;
    /**
     * Counts the first draw too, so at most 35 extra draws follow it.
     */
    @Unique private static final int zendaLin$MAX_STEPS = 36;

    @Unique private static Method zendaLin$orbitMethod;
    /**
     * Set before the lookup, so a failed lookup is logged once and never retried;
     * zendaLin$orbitMethod then stays null.
     */
    @Unique private static boolean zendaLin$lookedUp = false;

    @Redirect(method = "updateTask", at = @At(value = "INVOKE",
              target = "Lcom/github/alexthe666/iceandfire/entity/EntityAmphithere;getPositionInOrbit(Lcom/github/alexthe666/iceandfire/entity/EntityAmphithere;Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Ljava/util/Random;)Lnet/minecraft/util/math/BlockPos;",
              remap = false), require = 0)
    private BlockPos zendaLin$pickPointAhead(EntityAmphithere amphi, World world, BlockPos orbit, Random rand) {
        BlockPos target = zendaLin$nextOrbitPoint(amphi, world, orbit, rand);
        // Untamed amphitheres, and a null first draw, are returned unchanged.
        if (target == null || !amphi.func_70909_n()) return target;

        double minSq = zendaLin$MIN_AHEAD * zendaLin$MIN_AHEAD;
        // If no draw reaches the distance, the last one is returned even though it is close.
        for (int i = 1; i < zendaLin$MAX_STEPS && zendaLin$distSq(amphi, target) < minSq; i++) {
            BlockPos next = zendaLin$nextOrbitPoint(amphi, world, orbit, rand);
            // A failed draw keeps the previous point rather than returning null.
            if (next == null) break;
            target = next;
        }
        return target;
    }

    @Unique
    private static BlockPos zendaLin$nextOrbitPoint(EntityAmphithere amphi, World world, BlockPos orbit, Random rand) {
        if (!zendaLin$lookedUp) {
            zendaLin$lookedUp = true;
            try {
                zendaLin$orbitMethod = EntityAmphithere.class.getDeclaredMethod(
                        "getPositionInOrbit", EntityAmphithere.class, World.class, BlockPos.class, Random.class);
                zendaLin$orbitMethod.setAccessible(true);
            } catch (Throwable t) {
                LogManager.getLogger("ZendaLin").warn("Amphithere orbit fix disabled: getPositionInOrbit not found", t);
            }
        }
        if (zendaLin$orbitMethod == null) return null;
        try {
            // The null receiver calls the method as static; any exception from the call yields
            // null.
            return (BlockPos) zendaLin$orbitMethod.invoke(null, amphi, world, orbit, rand);
        } catch (Throwable t) {
            return null;
        }
    }

    @Unique
    private static double zendaLin$distSq(EntityAmphithere amphi, BlockPos pos) {
        // Measures from the block centre: for block (10, 64, 10) and an amphithere at (5.5, 64.5,
        // 10.5), dx is 5 and the others 0, giving 25.
        double dx = (pos.func_177958_n() + 0.5D) - amphi.field_70165_t;
        double dy = (pos.func_177956_o() + 0.5D) - amphi.field_70163_u;
        double dz = (pos.func_177952_p() + 0.5D) - amphi.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }
}
