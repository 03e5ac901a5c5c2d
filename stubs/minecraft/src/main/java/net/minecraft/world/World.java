// Stand-in for Minecraft 1.12.2: a world of one dimension, on the server or the client. Entities join with func_72838_d and
// leave at the tick after func_70106_y.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.storage.MapStorage;

public class World {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final MinecraftServer server;
    private final MapStorage storage = new MapStorage();
    /** The last sound played in this world. */
    public SoundEvent lastSound;

    public World(MinecraftServer server, int dimension, boolean isRemote) {
        this.server = server;
        this.field_73011_w = new WorldProvider(dimension);
        this.field_72995_K = isRemote;
    }

    public MinecraftServer func_73046_m() { return server; }
    /** The server's one saved data, the Overworld's, in every world of a server; a client world keeps its own. */
    public MapStorage func_175693_T() { return server == null ? storage : server.func_71218_a(0).storage; }

    /** Adds the entity; refused while a live entity with the same UUID is in this world. */
    public boolean func_72838_d(Entity entity) {
        for (Entity e : field_72996_f) if (!e.field_70128_L && e.func_110124_au().equals(entity.func_110124_au())) return false;
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayerMP && server != null) server.func_184103_al().func_181057_v().add((EntityPlayerMP) entity);
        return true;
    }

    public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e;
        return null;
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (Entity e : field_72996_f) if (e instanceof EntityPlayer && e.func_110124_au().equals(id)) return (EntityPlayer) e;
        return null;
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        lastSound = sound;
    }

    /** One tick: removes dead entities, updates the others, then places their riders. */
    public void func_72835_b() {
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (e.field_70128_L) {
                field_72996_f.remove(e);
                if (server != null) server.func_184103_al().func_181057_v().remove(e);
                continue;
            }
            e.func_70071_h_();
            for (Entity rider : e.func_184188_bt()) e.func_184232_k(rider);
        }
    }
}
