/*
 * Every item is built by a static field initializer, and each item constructor appends itself to
 * itemsToRegister. Forge then fires the item registry event, and onItemRegister hands the whole
 * list to the registry in one call. Since the list is filled in field order, it has to be declared
 * above every item field, or the first constructor would find it still null.
 */
package zendalin.handlers;

import zendalin.item.ItemAmphithereGear;
import zendalin.item.ItemCrystalFeather;
import zendalin.item.ItemShivaxiFeather;
import zendalin.item.ItemXXLChocolateCookie;
import zendalin.item.amphithere_beak_attachment.BeakBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "zendalin")
public class ModItemRegistry {
    /** Every item constructor adds its item here; declared first, so it exists when the items below are made. */
    public static final List<Item> itemsToRegister = new ArrayList<Item>();

    /**
     * One creative tab is shared by every item of the mod.
     */
    private static final CreativeTabs TAB = CreativeTabs.field_78026_f;

    /**
     * Adding an item only takes a new field here, after the list: its constructor enrols it for
     * registration.
     */
    public static final Item CRYSTAL_FEATHER = new ItemCrystalFeather("crystal_feather", TAB);
    public static final Item SHIVAXI_FEATHER = new ItemShivaxiFeather("shivaxi_feather", TAB);
    public static final Item XXL_CHOCOLATE_COOKIE = new ItemXXLChocolateCookie("xxl_chocolate_cookie", TAB);
    /**
     * BeakBase fixes the slot to MAINHAND, so all four beaks share one slot and putting a new beak
     * on drops the old one.
     */
    public static final Item AMPHITHERE_FIRE_DRAGON_BONE_BEAK_ATTACHMENT = new BeakBase("amphithere_fire_dragon_bone_beak_attachment", TAB);
    public static final Item AMPHITHERE_ICED_DRAGON_BONE_BEAK_ATTACHMENT = new BeakBase("amphithere_iced_dragon_bone_beak_attachment", TAB);
    public static final Item AMPHITHERE_LIGHTNING_DRAGON_BONE_BEAK_ATTACHMENT = new BeakBase("amphithere_lightning_dragon_bone_beak_attachment", TAB);
    public static final Item AMPHITHERE_SILVER_BEAK_ATTACHMENT = new BeakBase("amphithere_silver_beak_attachment", TAB);
    /**
     * The four silver pieces map onto the four vanilla armour slots: head, body in CHEST, wings in
     * LEGS and tail in FEET.
     */
    public static final Item AMPHITHERE_SILVER_HEAD_ARMOR = new ItemAmphithereGear("amphithere_silver_head_armor", TAB, EntityEquipmentSlot.HEAD);
    public static final Item AMPHITHERE_SILVER_BODY_ARMOR = new ItemAmphithereGear("amphithere_silver_body_armor", TAB, EntityEquipmentSlot.CHEST);
    public static final Item AMPHITHERE_SILVER_WING_ARMOR = new ItemAmphithereGear("amphithere_silver_wing_armor", TAB, EntityEquipmentSlot.LEGS);
    public static final Item AMPHITHERE_SILVER_TAIL_ARMOR = new ItemAmphithereGear("amphithere_silver_tail_armor", TAB, EntityEquipmentSlot.FEET);

    @SubscribeEvent
    public static void onItemRegister(RegistryEvent.Register<Item> event) {
        // Calling this static method first runs the class's static initializer if it has not run
        // yet, so every item above is already in the list when toArray copies it; registration
        // keeps the list's order.
        event.getRegistry().registerAll(itemsToRegister.toArray(new Item[0]));
    }
}
