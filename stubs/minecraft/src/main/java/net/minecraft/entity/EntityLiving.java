// Stand-in for Minecraft 1.12.2: a mob: attack target, path, leash, the player's interaction, its equipment saved with it.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.EnumHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    private EntityLivingBase attackTarget;
    private final PathNavigate navigator = new PathNavigate();
    private Entity leashHolder;

    public EntityLiving(World world) { super(world); }

    public EntityLivingBase func_70638_az() { return attackTarget; }
    public void func_70624_b(EntityLivingBase target) { attackTarget = target; }
    public PathNavigate func_70661_as() { return navigator; }
    public boolean func_110167_bD() { return leashHolder != null; }
    public void func_110162_b(Entity holder, boolean sendPacket) { leashHolder = holder; }
    public void func_110160_i(boolean sendPacket, boolean dropLead) { leashHolder = null; }

    /**
     * Only hands the call to func_184645_a here, unlike Minecraft, whose version first handles a
     * lead held in the player's hand.
     */
    @Override
    public final boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }

    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }

    /** Called once when a mob first spawns in the world. */
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingData) { return livingData; }

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        NBTTagList items = new NBTTagList();
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) items.func_74742_a(func_184582_a(slot).func_77955_b(new NBTTagCompound()));
        // Equipment is saved as one "Equipment" list in slot order, unlike Minecraft, which writes
        // separate "ArmorItems" and "HandItems" lists.
        nbt.func_74782_a("Equipment", items);
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        NBTTagList items = nbt.func_150295_c("Equipment", 10);
        for (int i = 0; i < items.func_74745_c(); i++) func_184201_a(EntityEquipmentSlot.values()[i], new ItemStack(items.func_150305_b(i)));
    }
}
