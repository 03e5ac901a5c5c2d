/*
 * Cancels any attack a player makes while holding a beak attachment in the main hand.
 */
package zendalin.events;

import zendalin.item.amphithere_beak_attachment.BeakBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
public class CantUseBeakAsWeapon {

    @SubscribeEvent
    public static void cancelBeakAttack(AttackEntityEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        // An empty hand yields an empty stack, so bare-handed attacks still go through.
        if (player.func_184614_ca().func_77973_b() instanceof BeakBase) {
            event.setCanceled(true);
        }
    }
}
