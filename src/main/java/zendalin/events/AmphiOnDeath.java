/*
 * Adds to the owner's tamed-amphithere death statistic whenever a tamed amphithere that has an
 * owner dies; it runs on the server side only.
 */
package zendalin.events;

import zendalin.ZendaLin;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
public class AmphiOnDeath {

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        World world = event.getEntity().func_130014_f_();
        if (world.field_72995_K) return;
        if(!(event.getEntity() instanceof EntityAmphithere)) return;

        EntityAmphithere amphi = (EntityAmphithere) event.getEntity();

        if(!amphi.func_70909_n() || amphi.func_70902_q() == null) return;

        // The owner is cast straight to a player, so this assumes every amphithere owner is a
        // player entity.
        EntityPlayer player = (EntityPlayer) amphi.func_70902_q();
        player.func_71029_a(ZendaLin.TAMED_AMPHITHERE_DEATH_COUNT);
    }
}
