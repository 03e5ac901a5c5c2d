package zendalin.item.amphithere_beak_attachment;

import zendalin.item.ItemAmphithereGear;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.EntityEquipmentSlot;

/** A beak attachment: worn in the amphithere's main hand, where the beak effects read it. */
public class BeakBase extends ItemAmphithereGear {
    public BeakBase(String name, CreativeTabs tab) {
        super(name, tab, EntityEquipmentSlot.MAINHAND);
    }
}
