// Stand-in for Minecraft 1.12.2: chat colour codes.
package net.minecraft.util.text;

public enum TextFormatting {
    AQUA('b'), RED('c'), GRAY('7');

    private final char code;

    TextFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
