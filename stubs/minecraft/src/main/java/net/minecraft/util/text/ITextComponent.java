// Stand-in for Minecraft 1.12.2: chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    /** The text as shown, translated through the language files. */
    String func_150260_c();
}
