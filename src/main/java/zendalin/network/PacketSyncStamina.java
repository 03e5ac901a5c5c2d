package zendalin.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/** Sent by the server to give a client the stamina of the amphithere with this entity id. */
public class PacketSyncStamina implements IMessage {
    public int entityId;
    public float stamina;

    public PacketSyncStamina() {
    }

    public PacketSyncStamina(int entityId, float stamina) {
        this.entityId = entityId;
        this.stamina = stamina;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        stamina = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeFloat(stamina);
    }
}
