package zendalin.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Soft-depend bridge to the Ice and Fire ChainLightningUtils API, reached by
 * reflection.
 *
 * Every createChainLightningFromTarget overload is collected and tried with
 * the richest signature first; types are checked per parameter. Any failure
 * degrades to "no chain lightning" and logs once.
 */
public final class ChainLightningCompat
{
    private static final Logger LOGGER = LogManager.getLogger("ZendaLin");

    /**
     * This is set before the lookup runs, so a missing class or field is looked up only on the
     * first call, never again.
     */
    private static boolean initialized = false;

    private static boolean failedLogged = false;

    // All createChainLightningFromTarget candidates, descending parameter
    // count; the first one made to work is cached.
    private static final List<Method> CANDIDATES = new ArrayList<Method>();

    /**
     * This is reused only while buildArgs still accepts the current arguments; otherwise every
     * candidate is tried again.
     */
    private static Method chosen = null;

    /**
     * This stays false unless Ice and Fire's setting can be read as a Boolean.
     */
    private static boolean paralysis = false;

    // the config field: an int[] or a single number for all hops
    private static Object ticksPerHopConfig = null;

    private ChainLightningCompat() {}

    private static void init()
    {
        if (initialized)
            return;

        initialized = true;

        try
        {
            Class<?> utils = Class.forName("com.github.alexthe666.iceandfire.api.ChainLightningUtils");

            // getMethods lists public methods only. Overloads with equal parameter counts keep
            // whatever order reflection returns.
            for (Method m : utils.getMethods())
            {
                if (m.getName().equals("createChainLightningFromTarget"))
                    CANDIDATES.add(m);
            }

            // richest signature first
            CANDIDATES.sort((a, b) -> b.getParameterCount() - a.getParameterCount());
        }
        catch (Throwable t)
        {
            LOGGER.warn("Ice and Fire ChainLightningUtils not found; lightning beak chain effect disabled.");
        }

        // Follow Ice and Fire's own paralysis settings when they can be read.
        Object p = readMiscSetting("chainLightningParalysis");
        if (p instanceof Boolean)
            paralysis = (Boolean) p;

        ticksPerHopConfig = readMiscSetting("chainLightningParalysisTicksPerHop");

        if (CANDIDATES.isEmpty())
            LOGGER.warn("No createChainLightningFromTarget overload found; lightning beak chain effect disabled.");
        else
            LOGGER.info("Chain lightning overloads found: {}", CANDIDATES);
    }

    private static Object readMiscSetting(String name)
    {
        try
        {
            Class<?> cfg = Class.forName("com.github.alexthe666.iceandfire.IceAndFireConfig");
            Object misc = cfg.getField("MISC_SETTINGS").get(null);
            return misc.getClass().getField(name).get(misc);
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    /**
     * Fires the chain starting at the hit target. attacker is kept as the
     * source and may be null.
     */
    public static void createChainLightningFromTarget(World world, EntityLivingBase target, Entity attacker, float[] damages, int range)
    {
        init();

        if (CANDIDATES.isEmpty())
            return;

        try
        {
            // The cached overload can reject these arguments, for example when an attacker of
            // another class fails the entity check. The call then falls through to a full search.
            if (chosen != null)
            {
                Object[] args = buildArgs(chosen.getParameterTypes(), world, target, attacker, damages, range);
                if (args != null)
                {
                    chosen.invoke(null, args);
                    return;
                }
            }

            for (Method m : CANDIDATES)
            {
                Object[] args = buildArgs(m.getParameterTypes(), world, target, attacker, damages, range);
                if (args == null)
                    continue;

                chosen = m;
                m.invoke(null, args);
                return;
            }

            logFailureOnce("no compatible overload among " + CANDIDATES, null);
        }
        catch (Throwable t)
        {
            logFailureOnce("call failed", t);
        }
    }

    /**
     * Fills an argument array for a signature, or null when the types are
     * irreconcilable. World slot: the world. Entities in order: the target,
     * then the attacker (class-checked). float[]: the damages. First int: the
     * range; later ints: the ticks-per-hop value. boolean: the paralysis
     * setting. int[]: the ticks-per-hop config array, or one sized to the hops.
     */
    private static Object[] buildArgs(Class<?>[] types, World world, EntityLivingBase target, Entity attacker, float[] damages, int range)
    {
        Object[] args = new Object[types.length];
        int entityIdx = 0, intIdx = 0;

        for (int i = 0; i < types.length; i++)
        {
            Class<?> t = types[i];

            // The world check comes first, so an Object or any supertype of World slot receives
            // the world rather than an entity.
            if (t.isInstance(world))
            {
                args[i] = world;
            }
            else if (Entity.class.isAssignableFrom(t))
            {
                // The first entity slot gets the target, and every later one gets the attacker. A
                // null attacker fills any entity type.
                Entity e = (entityIdx++ == 0) ? target : attacker;
                if (e != null && !t.isInstance(e))
                    return null;
                args[i] = e;
            }
            else if (t == float[].class)
            {
                args[i] = damages;
            }
            else if (t == int.class)
            {
                // The first int slot is the range; any later int slot receives the ticks-per-hop
                // value.
                args[i] = (intIdx++ == 0) ? range : ticksScalar();
            }
            else if (t == boolean.class)
            {
                args[i] = paralysis;
            }
            else if (t == int[].class)
            {
                // The size comes from damages.length, so there is one entry per damage hop.
                args[i] = ticksArray(damages.length);
            }
            else
            {
                // Any other parameter type rejects the whole overload.
                return null;
            }
        }

        return args;
    }

    private static int ticksScalar()
    {
        if (ticksPerHopConfig instanceof int[])
            return ((int[]) ticksPerHopConfig).length > 0 ? ((int[]) ticksPerHopConfig)[0] : 0;
        if (ticksPerHopConfig instanceof Number)
            return ((Number) ticksPerHopConfig).intValue();
        return 0;
    }

    private static int[] ticksArray(int hops)
    {
        if (ticksPerHopConfig instanceof int[])
            return (int[]) ticksPerHopConfig;
        // When the config is absent or not a number, this stays all zeros.
        int[] arr = new int[hops];
        if (ticksPerHopConfig instanceof Number)
            Arrays.fill(arr, ((Number) ticksPerHopConfig).intValue());
        return arr;
    }

    private static void logFailureOnce(String msg, Throwable t)
    {
        // Every later failure is silent, even one with a different cause.
        if (failedLogged)
            return;
        failedLogged = true;

        if (t != null)
            LOGGER.error("Lightning beak chain lightning " + msg + " (further errors suppressed)", t);
        else
            LOGGER.error("Lightning beak chain lightning " + msg + " (further errors suppressed)");
    }
}
