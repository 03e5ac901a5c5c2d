// Stand-in for Minecraft 1.12.2: the language table, read from assets/<mod>/lang/en_us.lang of each loaded mod. A missing key shows as the key.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> TABLE = new HashMap<>();

    public static void load(String domain) {
        InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
        if (in == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) TABLE.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean func_94522_b(String key) { return TABLE.containsKey(key); }

    public static String func_74838_a(String key) { return TABLE.getOrDefault(key, key); }

    public static String func_74837_a(String key, Object... args) {
        String pattern = TABLE.get(key);
        // Arguments that don't fit the pattern throw here, while Minecraft catches the format
        // error and returns "Format error: " followed by the pattern.
        return pattern == null ? key : String.format(pattern, args);
    }
}
