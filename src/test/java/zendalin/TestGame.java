package zendalin;

import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/** The host's start, once per test run: Ice and Fire and the mod loaded; a new server for each test. */
public abstract class TestGame {
    static {
        try {
            Loader.loadMod(IceAndFire.class);
            Loader.loadMod(ZendaLin.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected final MinecraftServer server = new MinecraftServer();
    protected final World world = server.func_71218_a(0);

    protected static boolean rlcraft() {
        return TestGame.class.getClassLoader().getResource("com/github/alexthe666/iceandfire/api/InFCapabilities.class") != null;
    }

    protected <T extends Entity> T spawn(World in, T entity, double x, double y, double z) {
        entity.func_70107_b(x, y, z);
        in.func_72838_d(entity);
        return entity;
    }

    protected EntityPlayerMP player(String name) {
        return spawn(world, new EntityPlayerMP(world, name), 0, 64, 0);
    }

    /** An amphithere tamed by the owner (untamed for null), 2 blocks east of the origin. */
    protected EntityAmphithere amphi(EntityPlayerMP owner) {
        EntityAmphithere amphi = new EntityAmphithere(world);
        if (owner != null) {
            amphi.func_70903_f(true);
            amphi.func_184754_b(owner.func_110124_au());
        }
        return spawn(world, amphi, 2, 64, 0);
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.func_71217_p();
    }

    /** The key of the player's last status message, without the feather's prefix. */
    protected static String status(EntityPlayerMP player) {
        return ((TextComponentTranslation) player.lastStatus).func_150268_i().replace("zendalin.crystal_feather.msg.", "");
    }
}
