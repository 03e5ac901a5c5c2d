package zendalin.util;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import java.util.Random;

public class AmphiBreedRules
{
    /** One wild amphithere in this many is one of the named variants. */
    public static final int NAMED_VARIANT_CHANCE = 50;

    private static final EnumAmphiType[] NAMED = { EnumAmphiType.SHIVAXI, EnumAmphiType.IQURY, EnumAmphiType.CRAFTY, EnumAmphiType.BLACKEAGLE };

    /**
     * The child's variant ordinal for the sorted parent pair: bred in the Nether a wither skeleton, in
     * any other dimension but the Overworld a skeleton; in the Overworld the parents' colour, or one of
     * their two colours chosen with the child's random.
     */
    public static int childVariant(EnumAmphiType lower, EnumAmphiType higher, int dimension, EntityAmphithere child)
    {
        if (dimension == -1)
            return EnumAmphiType.WITHER_SKELETON.ordinal();
        if (dimension != 0)
            return EnumAmphiType.SKELETON.ordinal();
        if (lower == higher)
            return lower.ordinal();
        return child.func_70681_au().nextBoolean() ? lower.ordinal() : higher.ordinal();
    }

    /** A new amphithere's variant: one of the five colours, or for a wild one now and then a named variant. */
    public static int rollVariant(Random rand, boolean bred)
    {
        if (!bred && rand.nextInt(NAMED_VARIANT_CHANCE) == 0)
            return NAMED[rand.nextInt(NAMED.length)].ordinal();
        return rand.nextInt(5);
    }
}
