package zendalin.item;

import zendalin.ZendaLin;
import zendalin.handlers.ModItemRegistry;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * What an amphithere wears: a beak attachment or a silver armour piece, each in its own slot. Using
 * one on your own tamed amphithere puts it into that slot and drops what was there.
 */
@Mod.EventBusSubscriber(modid = "zendalin")
public class ItemAmphithereGear extends Item {
    private final EntityEquipmentSlot slot;

    public ItemAmphithereGear(String name, CreativeTabs tab, EntityEquipmentSlot slot) {
        setRegistryName("zendalin", name);
        func_77655_b(ZendaLin.modIdWithDot + name);
        func_77637_a(tab);
        func_77625_d(1);
        this.slot = slot;
        ModItemRegistry.itemsToRegister.add(this);
    }

    // Handled like the crystal feather: the interaction is canceled with SUCCESS on both sides, the
    // piece goes on on the server. On an untamed amphithere or someone else's nothing happens.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.func_77973_b() instanceof ItemAmphithereGear) || !(event.getTarget() instanceof EntityAmphithere)) return;
        EntityAmphithere amphi = (EntityAmphithere) event.getTarget();
        EntityPlayer player = event.getEntityPlayer();
        if (!amphi.func_70909_n() || !amphi.func_152114_e(player)) return;

        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        if (event.getWorld().field_72995_K) return;
        EntityEquipmentSlot slot = ((ItemAmphithereGear) stack.func_77973_b()).slot;
        ItemStack worn = amphi.func_184582_a(slot);
        if (!worn.func_190926_b()) amphi.func_70099_a(worn, 0F);
        ItemStack piece = stack.func_77946_l();
        piece.func_190920_e(1);
        amphi.func_184201_a(slot, piece);
        stack.func_190918_g(1);
    }
}
