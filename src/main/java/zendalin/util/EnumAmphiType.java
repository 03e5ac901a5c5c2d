package zendalin.util;

/**
 * The amphithere variants by ordinal: Ice and Fire's five colours first, as its variants 0 to 4, then
 * the mod's special variants.
 */
public enum EnumAmphiType
{
    BLUE, GREEN, OLIVE, RED, YELLOW, SHIVAXI, WITHER_SKELETON, SKELETON, IQURY, CRAFTY, BLACKEAGLE;

    public static EnumAmphiType fromOrdinal(int ordinal)
    {
        return values()[ordinal];
    }
}
