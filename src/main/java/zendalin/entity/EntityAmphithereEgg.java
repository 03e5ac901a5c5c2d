/*
 * Type and age are written to and read back from the entity's NBT, so an egg keeps its hatch
 * progress over a save and reload. A tag without the keys reads as 0 for both: a BLUE egg that
 * starts counting from zero.
 */
package zendalin.entity;

import zendalin.util.EnumAmphiType;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * An amphithere egg: after HATCH_TICKS it hatches, on the server, into a baby amphithere of its type
 * at its place, and is gone.
 */
public class EntityAmphithereEgg extends Entity {
    /**
     * Counted in server ticks: 6000 ticks is five minutes at 20 ticks a second.
     */
    public static final int HATCH_TICKS = 6000;

    private EnumAmphiType type = EnumAmphiType.BLUE;
    private int age;

    public EntityAmphithereEgg(World world) {
        super(world);
    }

    public void setType(EnumAmphiType type) {
        this.type = type;
    }

    /** An egg has no synced data. */
    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The client returns before counting, so only the server ages and hatches the egg. Because
        // age is incremented before the test, the hatch runs on the 6000th server tick; with 5999
        // saved it hatches on the next tick.
        if (field_70170_p.field_72995_K || ++age < HATCH_TICKS) return;
        EntityAmphithere baby = new EntityAmphithere(field_70170_p);
        baby.setVariant(type.ordinal());
        // A negative growing age makes the amphithere a child that counts up toward adulthood.
        baby.func_70873_a(-24000);
        baby.func_70012_b(field_70165_t, field_70163_u, field_70161_v, field_70146_Z.nextFloat() * 360F, 0F);
        field_70170_p.func_72838_d(baby);
        // Removing the egg in the same tick ends the counting, so each egg hatches at most once.
        func_70106_y();
    }

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        nbt.func_74768_a("Type", type.ordinal());
        nbt.func_74768_a("EggAge", age);
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        // fromOrdinal indexes the enum's values directly, so the stored number must be one of its
        // ordinals.
        type = EnumAmphiType.fromOrdinal(nbt.func_74762_e("Type"));
        age = nbt.func_74762_e("EggAge");
    }
}
