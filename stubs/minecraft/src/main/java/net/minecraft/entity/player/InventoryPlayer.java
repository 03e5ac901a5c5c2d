// Stand-in for Minecraft 1.12.2: a player's 41 slots (36 main, the armour 36 to 39 from the feet up, the off hand 40), the
// selected one and the stack on the cursor.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    private final ItemStack[] slots = new ItemStack[41];
    public int field_70461_c;
    public final EntityPlayer field_70458_d;
    private ItemStack cursor = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    public int func_70302_i_() { return slots.length; }
    public ItemStack func_70301_a(int slot) { return slots[slot]; }
    public void func_70299_a(int slot, ItemStack stack) { slots[slot] = stack; }
    public ItemStack func_70448_g() { return slots[field_70461_c]; }
    public ItemStack func_70445_o() { return cursor; }
    public void func_70437_b(ItemStack stack) { cursor = stack; }

    /** Each tick: every slot's item gets its inventory tick; used-up stacks leave their slot. */
    public void func_70429_k() {
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = slots[i];
            if (!stack.func_190926_b()) stack.func_77973_b().func_77663_a(stack, field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
            if (slots[i].func_190926_b()) slots[i] = ItemStack.field_190927_a;
        }
    }
}
