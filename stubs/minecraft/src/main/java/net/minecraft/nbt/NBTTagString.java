// Stand-in for Minecraft 1.12.2: a string tag (type 8).
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    final String data;

    public NBTTagString(String data) { this.data = data; }

    @Override public byte func_74732_a() { return 8; }
    @Override public NBTBase func_74737_b() { return this; }
}
