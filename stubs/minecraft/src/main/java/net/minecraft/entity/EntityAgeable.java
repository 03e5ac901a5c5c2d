// Stand-in for Minecraft 1.12.2: an entity with an age: below 0 a child, above 0 waiting to breed again.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityLiving {
    private int growingAge;

    public EntityAgeable(World world) { super(world); }

    public abstract EntityAgeable func_90011_a(EntityAgeable ageable);

    public int func_70874_b() { return growingAge; }
    /**
     * This only stores the age, unlike Minecraft, whose setter also syncs the child flag and
     * resizes the entity.
     */
    public void func_70873_a(int age) { growingAge = age; }
    public boolean func_70631_g_() { return growingAge < 0; }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (growingAge < 0) growingAge++;
        else if (growingAge > 0) growingAge--;
    }

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Age", growingAge);
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        growingAge = nbt.func_74762_e("Age");
    }
}
