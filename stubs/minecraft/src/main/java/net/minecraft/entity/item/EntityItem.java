// Stand-in for Minecraft 1.12.2: a dropped stack; it despawns when its age reaches the item's lifespan.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private final ItemStack stack;
    public int field_70292_b;
    public int lifespan;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
        lifespan = stack.func_190926_b() ? 6000 : stack.func_77973_b().getEntityLifespan(stack, world);
    }

    public ItemStack func_92059_d() { return stack; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The item despawns without posting Forge's ItemExpireEvent, which in Minecraft may extend
        // the lifespan.
        if (++field_70292_b >= lifespan) func_70106_y();
    }

    @Override protected void func_70088_a() {}
    @Override protected void func_70014_b(NBTTagCompound nbt) {}
    @Override protected void func_70037_a(NBTTagCompound nbt) {}
}
