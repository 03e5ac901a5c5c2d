package zendalin.example;

import zendalin.ZendaLin;
import zendalin.handlers.ModItemRegistry;

import com.github.alexthe666.iceandfire.IceAndFire;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/**
 * Plays the host's part: boots the stand-in game with Ice and Fire and the mod, spawns a player and
 * her tamed amphithere, binds and stores it with a crystal feather, releases it on a block, stores it
 * again and releases it again, printing each status message the player gets.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Loader.loadMod(IceAndFire.class);
        Loader.loadMod(ZendaLin.class);
        MinecraftServer server = new MinecraftServer();
        World world = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(world, "Alex");
        world.func_72838_d(player);
        EntityAmphithere amphi = new EntityAmphithere(world);
        amphi.func_70903_f(true);
        amphi.func_184754_b(player.func_110124_au());
        amphi.func_96094_a("Skye");
        amphi.func_70107_b(2, 64, 0);
        world.func_72838_d(amphi);
        player.field_71071_by.func_70299_a(0, new ItemStack(ModItemRegistry.CRYSTAL_FEATHER));

        for (int round = 0; round < 2; round++) {
            player.func_190775_a(amphi, EnumHand.MAIN_HAND);
            print(player, server, amphi);
            player.useItemOnBlock(new BlockPos(10, 64, -3), EnumFacing.UP, EnumHand.MAIN_HAND);
            amphi = (EntityAmphithere) server.func_175576_a(amphi.func_110124_au());
            print(player, server, amphi);
        }
    }

    private static void print(EntityPlayerMP player, MinecraftServer server, EntityAmphithere amphi) {
        server.func_71217_p();
        EntityAmphithere inWorld = (EntityAmphithere) server.func_175576_a(amphi.func_110124_au());
        System.out.println(player.lastStatus.func_150260_c() + (inWorld == null ? "  [in the feather]"
                : String.format("  [at %.1f %.1f %.1f]", inWorld.field_70165_t, inWorld.field_70163_u, inWorld.field_70161_v)));
    }
}
