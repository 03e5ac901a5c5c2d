// Stand-in for Minecraft 1.12.2: a player: inventory, status message, stats, and the host actions of using and attacking.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final String name;
    public boolean creative;
    /** The last status message sent to this player. */
    public ITextComponent lastStatus;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        field_96093_i = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        field_71071_by.func_70429_k();
    }

    public boolean func_184812_l_() { return creative; }
    public void func_146105_b(ITextComponent message, boolean actionBar) { lastStatus = message; }
    public void func_71029_a(StatBase stat) { func_71064_a(stat, 1); }
    public void func_71064_a(StatBase stat, int amount) {}

    /** The hands and the armour are the inventory's selected, off-hand and armour slots. */
    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return field_71071_by.func_70301_a(inventorySlot(slot)); }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { field_71071_by.func_70299_a(inventorySlot(slot), stack); }

    private int inventorySlot(EntityEquipmentSlot slot) {
        if (slot == EntityEquipmentSlot.MAINHAND) return field_71071_by.field_70461_c;
        return slot == EntityEquipmentSlot.OFFHAND ? 40 : 34 + slot.ordinal();
    }

    // ---------------------------------------------------------------- host actions

    /**
     * The player uses the held item on an entity: Forge's EntityInteract event first (a canceled one
     * gives its result), then the entity's own interaction, then the item's.
     */
    public EnumActionResult func_190775_a(Entity target, EnumHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        if (target.func_184230_a(this, hand)) return EnumActionResult.SUCCESS;
        ItemStack stack = func_184586_b(hand);
        return !stack.func_190926_b() && target instanceof EntityLivingBase
                && stack.func_77973_b().func_111207_a(stack, this, (EntityLivingBase) target, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    /** The player uses the held item on a block face. */
    public EnumActionResult useItemOnBlock(BlockPos pos, EnumFacing facing, EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        return stack.func_77973_b().func_180614_a(this, field_70170_p, pos, hand, facing, 0.5F, 1F, 0.5F);
    }

    /** The player attacks an entity with the held item: Forge's AttackEntityEvent may cancel it; a hit is remembered. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        if (target.func_70097_a(DamageSource.func_76358_a(this), 1F)) func_130011_c(target);
    }
}
