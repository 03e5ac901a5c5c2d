/*
 * Defines a food item with fixed food values that queues itself in ModItemRegistry like the other
 * items and adds one translated tooltip line.
 */
package zendalin.item;

import zendalin.ZendaLin;
import zendalin.handlers.ModItemRegistry;
import zendalin.util.UsefulStuff;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.jetbrains.annotations.NotNull;

public class ItemXXLChocolateCookie extends ItemFood {
    public ItemXXLChocolateCookie(String name, CreativeTabs tab) {
        // ItemFood arguments: 6 hunger, 6.0 saturation, not wolf food. These values are the same
        // for every cookie stack.
        super(6, 6.0f, false);
        setRegistryName("zendalin", name);
        func_77655_b(ZendaLin.modIdWithDot + name);
        func_77637_a(tab);
        ModItemRegistry.itemsToRegister.add(this);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(@NotNull ItemStack stack, @Nullable World worldIn, List<String> tooltip, @NotNull ITooltipFlag flagIn) {
        // The key is built from the mod-id prefix, so every stack shows the same single line.
        tooltip.add(UsefulStuff.translateToLocal(ZendaLin.modIdWithDot + "tooltip.xxl.cookie"));
    }
}
