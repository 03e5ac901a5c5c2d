/*
 * Defines a plain item with no behaviour of its own. The constructor sets its names and creative
 * tab and queues it in ModItemRegistry, and both overrides give fixed answers for every stack.
 */
package zendalin.item;

import zendalin.ZendaLin;
import zendalin.handlers.ModItemRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemShivaxiFeather extends Item {
    public ItemShivaxiFeather(String name, CreativeTabs tab) {
		setRegistryName("zendalin", name);
		func_77655_b(ZendaLin.modIdWithDot + name);
        func_77637_a(tab);
		ModItemRegistry.itemsToRegister.add(this);
	}

	@Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack) {
        // Always true, regardless of stack contents.
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
	public EnumRarity func_77613_e(ItemStack stack) {
		return EnumRarity.EPIC;
	}
}
