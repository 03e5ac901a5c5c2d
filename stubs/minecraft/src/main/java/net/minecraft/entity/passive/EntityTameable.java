// Stand-in for Minecraft 1.12.2: an animal that a player tames and owns, that sits on command and joins its owner's fights.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAnimal {
    private boolean tamed, sitting;
    private UUID ownerId;
    private int ownerHurtByTime = -1, ownerHurtTime = -1;

    public EntityTameable(World world) { super(world); }

    public boolean func_70909_n() { return tamed; }
    public void func_70903_f(boolean tamed) { this.tamed = tamed; }
    public void func_184754_b(UUID ownerId) { this.ownerId = ownerId; }
    public boolean func_70906_o() { return sitting; }
    public void func_70904_g(boolean sitting) { this.sitting = sitting; }

    /** The owner, when that player is in this world. */
    public EntityLivingBase func_70902_q() { return ownerId == null ? null : field_70170_p.func_152378_a(ownerId); }
    public boolean func_152114_e(EntityLivingBase entity) { return entity != null && entity == func_70902_q(); }

    /** Whether the owner's fight may make this animal attack the target. */
    public boolean func_142018_a(EntityLivingBase target, EntityLivingBase owner) { return true; }

    /**
     * As the owner-fight target AI: unless sitting, a tamed animal takes as its target whoever newly hurt its owner, then
     * whomever its owner newly attacked, each if func_142018_a allows it.
     */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        EntityLivingBase owner = func_70902_q();
        if (field_70170_p.field_72995_K || !tamed || sitting || owner == null) return;
        if (owner.func_142015_aE() != ownerHurtByTime) joinOwnersFight(owner.func_70643_av(), owner);
        if (owner.func_142013_aG() != ownerHurtTime) joinOwnersFight(owner.func_110144_aD(), owner);
        ownerHurtByTime = owner.func_142015_aE();
        ownerHurtTime = owner.func_142013_aG();
    }

    private void joinOwnersFight(EntityLivingBase target, EntityLivingBase owner) {
        if (target != null && target.func_70089_S() && func_142018_a(target, owner)) func_70624_b(target);
    }

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74757_a("Tamed", tamed);
        nbt.func_74757_a("Sitting", sitting);
        if (ownerId != null) nbt.func_186854_a("Owner", ownerId);
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        tamed = nbt.func_74767_n("Tamed");
        sitting = nbt.func_74767_n("Sitting");
        ownerId = nbt.func_186855_b("Owner") ? nbt.func_186857_a("Owner") : null;
    }
}
