// Stand-in for Minecraft 1.12.2: a statistic; registering it lists it in StatList.
package net.minecraft.stats;

import net.minecraft.util.text.ITextComponent;

public class StatBase {
    public final String field_75975_e;

    public StatBase(String id, ITextComponent name) { this.field_75975_e = id; }

    public StatBase func_75971_g() {
        if (StatList.ID_TO_STAT.putIfAbsent(field_75975_e, this) != null) throw new IllegalStateException("Duplicate stat id " + field_75975_e);
        return this;
    }
}
