// Stand-in for Minecraft 1.12.2: a food item.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int healAmount;
    private final float saturation;

    /**
     * The wolf-favourite flag is ignored here, unlike Minecraft.
     */
    public ItemFood(int healAmount, float saturation, boolean isWolfsFavoriteMeat) {
        this.healAmount = healAmount;
        this.saturation = saturation;
    }

    public int func_150905_g(ItemStack stack) { return healAmount; }
    public float func_150906_h(ItemStack stack) { return saturation; }
}
