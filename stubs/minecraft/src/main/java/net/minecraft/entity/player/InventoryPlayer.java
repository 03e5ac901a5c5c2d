// Stand-in for Minecraft 1.12.2: a player's 36 slots, the selected one, the off hand and the stack on the cursor.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack offHand = ItemStack.field_190927_a;
    public int field_70461_c;
    public final EntityPlayer field_70458_d;
    private ItemStack cursor = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
        Arrays.fill(field_70462_a, ItemStack.field_190927_a);
    }

    public int func_70302_i_() { return field_70462_a.length; }
    public ItemStack func_70301_a(int slot) { return field_70462_a[slot]; }
    public void func_70299_a(int slot, ItemStack stack) { field_70462_a[slot] = stack; }
    public ItemStack func_70448_g() { return field_70462_a[field_70461_c]; }
    public ItemStack func_70445_o() { return cursor; }
    public void func_70437_b(ItemStack stack) { cursor = stack; }

    /** Each tick: every slot's item gets its inventory tick; used-up stacks leave their slot. */
    public void func_70429_k() {
        for (int i = 0; i < field_70462_a.length; i++) {
            ItemStack stack = field_70462_a[i];
            if (!stack.func_190926_b()) stack.func_77973_b().func_77663_a(stack, field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
            if (field_70462_a[i].func_190926_b()) field_70462_a[i] = ItemStack.field_190927_a;
        }
    }
}
