// Stand-in for Forge 1.12.2: a channel. A sent packet is written to bytes, read back into a new instance on the receiving
// side and handed to the handler registered for that side; with none, it is dropped.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    public final String name;
    /** Handler by side and packet class. */
    public final Map<Side, Map<Class<?>, IMessageHandler<?, ?>>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
                                                                               Class<REQ> type, int discriminator, Side side) {
        try {
            handlers.computeIfAbsent(side, s -> new HashMap<>()).put(type, handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Sent by the client of the given player. */
    public void sendToServer(IMessage message, EntityPlayerMP sender) { deliver(message, new MessageContext(Side.SERVER, sender.field_71135_a)); }

    public void sendTo(IMessage message, EntityPlayerMP player) { deliver(message, new MessageContext(Side.CLIENT, null)); }

    @SuppressWarnings("unchecked")
    private void deliver(IMessage message, MessageContext ctx) {
        IMessageHandler<IMessage, ?> handler = (IMessageHandler<IMessage, ?>) handlers.getOrDefault(ctx.side, new HashMap<>()).get(message.getClass());
        if (handler == null) return;
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            handler.onMessage(received, ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
