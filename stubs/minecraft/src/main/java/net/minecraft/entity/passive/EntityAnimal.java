// Stand-in for Minecraft 1.12.2: an animal that falls in love and mates as the game's mating AI does.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public abstract class EntityAnimal extends EntityAgeable {
    private int inLove;

    public EntityAnimal(World world) { super(world); }

    public boolean func_70880_s() { return inLove > 0; }
    public void func_146082_f(EntityPlayer player) { inLove = 600; }
    public void func_70875_t() { inLove = 0; }

    public boolean func_70878_b(EntityAnimal other) {
        return other != this && other.getClass() == getClass() && func_70880_s() && other.func_70880_s();
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (func_70874_b() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    /**
     * Host action, as the mating AI does it: if this animal may mate with the partner and a child is
     * made, both wait 6000 ticks, leave love, and the child spawns here as a baby. Returns the child.
     */
    public EntityAgeable mateWith(EntityAnimal partner) {
        if (!func_70878_b(partner)) return null;
        EntityAgeable child = func_90011_a(partner);
        if (child == null) return null;
        func_70873_a(6000);
        partner.func_70873_a(6000);
        func_70875_t();
        partner.func_70875_t();
        child.func_70873_a(-24000);
        child.func_70012_b(field_70165_t, field_70163_u, field_70161_v, 0F, 0F);
        field_70170_p.func_72838_d(child);
        return child;
    }
}
