/*
 * Handles a client request to step an amphithere's command to its next value. The lookup and the
 * change run inside a lambda passed to func_152344_a on the server, and the handler sends no
 * reply.
 */
package zendalin.network;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketChangeAmphithereAIHandler implements IMessageHandler<PacketChangeAmphithereAI, IMessage> {
    @Override
    public IMessage onMessage(PacketChangeAmphithereAI message, MessageContext ctx) {
        EntityPlayerMP serverPlayer = ctx.getServerHandler().field_147369_b;

        // The player is read from the connection before the work is deferred; the world is taken
        // from that player inside the lambda.
        serverPlayer.func_184102_h().func_152344_a(() -> {
            World world = serverPlayer.field_70170_p;
            Entity entity = world.func_73045_a(message.getAmphithereId());

            // An unknown id or an entity that is not an amphithere is ignored.
            if (entity instanceof EntityAmphithere) {
                EntityAmphithere amphithere = (EntityAmphithere) entity;

                // Only the amphithere's owner can change its command.
                if (amphithere.func_152114_e(serverPlayer)) {
                    int command = amphithere.getCommand();

                    // Commands cycle 0, 1, 2 and back to 0; any value of 2 or more resets to 0,
                    // while a negative value steps up by one, e.g. -1 becomes 0.
                    if (command < 2) {
                        amphithere.setCommand(command + 1);
                    } else {
                        amphithere.setCommand(0);
                    }
                }
            }
        });

        return null;
    }
}
