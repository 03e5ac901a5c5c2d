/*
 * Gives callers one static entry point that passes a translation key to the client-side I18n
 * class.
 */
package zendalin.util;

import net.minecraft.client.resources.I18n;

public class UsefulStuff {
    public static String translateToLocal(String key) {
        return I18n.func_135052_a(key);
    }
}
