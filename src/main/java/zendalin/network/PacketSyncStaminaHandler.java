/*
 * Applies a stamina value sent from the server to the matching amphithere on the client, only when
 * stamina is enabled in the config. The update runs in a lambda passed to the client's
 * func_152344_a, which looks the entity up by id in the client world.
 */
package zendalin.network;

import zendalin.config.ConfigHandler;
import zendalin.util.IAmphithereData;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketSyncStaminaHandler implements IMessageHandler<PacketSyncStamina, IMessage> {
    @Override
    public IMessage onMessage(PacketSyncStamina message, MessageContext ctx) {
        // Messages received on any side other than the client are dropped.
        if (ctx.side != Side.CLIENT) {
            return null;
        }

        if (ConfigHandler.amphiStamina.enableStamina) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // An unknown id gives no amphithere, so the instanceof check skips the update; the
                // cast there requires EntityAmphithere to implement IAmphithereData.
                Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(message.entityId);

                if (entity instanceof EntityAmphithere) {
                    ((IAmphithereData) entity).amphiMod_master$setStamina(message.stamina);
                }
            });
        }

        // Returning null sends no reply.
        return null;
    }
}
