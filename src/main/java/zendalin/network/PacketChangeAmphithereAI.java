package zendalin.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/** Sent by a client to cycle the command of the amphithere with this entity id. */
public class PacketChangeAmphithereAI implements IMessage {
    private int amphithereId;

    public PacketChangeAmphithereAI() {
    }

    public PacketChangeAmphithereAI(int amphithereId) {
        this.amphithereId = amphithereId;
    }

    public int getAmphithereId() {
        return amphithereId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        amphithereId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(amphithereId);
    }
}
