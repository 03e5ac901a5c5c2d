/*
 * Tests of the amphithere's AI on top of TestGame's helpers for players, tamed or wild amphitheres
 * and server ticks: a sitting amphithere waking to defend, target choice around its owner,
 * orbit-point picking, and the two packets. Each scenario is driven by a tick count chosen to land
 * just before or just after a change, so the asserted numbers pin exact timings.
 */
package zendalin;

import static org.junit.Assert.*;
import static zendalin.ZendaLin.NETWORK;

import zendalin.config.ConfigHandler;
import zendalin.network.PacketChangeAmphithereAI;
import zendalin.network.PacketSyncStamina;
import zendalin.util.IAmphithereData;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;

import java.lang.reflect.Field;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class AmphiAiTest extends TestGame {
    private EntityFireDragon dragon() {
        // The fire dragon is placed at x 30, the fixed attacker for these tests.
        return spawn(world, new EntityFireDragon(world), 30, 64, 0);
    }

    /** Sitting at x, hit by the attacker: woke and targets it a tick later? */
    private boolean wakes(EntityAmphithere a, double x, EntityLivingBase by) {
        a.func_70107_b(x, 64, 0);
        // Command 1 puts the amphithere into the state it must wake from; waking is seen as
        // command 0 with the attacker as target.
        a.setCommand(1);
        a.func_70097_a(DamageSource.func_76358_a(by), 1F);
        tick(1);
        return a.getCommand() == 0 && a.func_70638_az() == by;
    }

    @Test
    public void sittingFarAmphiDefendsUntilAttackerDiesOrIsGone() {
        EntityPlayerMP o = player("o");
        EntityAmphithere a = amphi(o), b = amphi(o);
        EntityFireDragon d = dragon();
        assertTrue(wakes(a, 11, d));
        // Once the attacker is removed, the next tick returns the amphithere to command 1 with no
        // target.
        d.func_70106_y();
        tick(1);
        assertEquals(1, a.getCommand());
        assertNull(a.func_70638_az());
        assertTrue(wakes(b, 20, dragon()));
        // With the attacker still alive, b is still awake 100 ticks after the hit (1 in wakes plus
        // 99) and sitting again with its target cleared by 102.
        tick(99);
        assertEquals(0, b.getCommand());
        tick(2);
        assertEquals(1, b.getCommand());
        assertNull(b.func_70638_az());
    }

    @Test
    public void noDefenceInTheOtherCases() {
        EntityPlayerMP o = player("o");
        // At x 11 the same attack woke it; at x 10.9 it does not, so the boundary lies between the
        // two.
        assertFalse(wakes(amphi(o), 10.9, dragon()));
        // The other cases in order: a wild amphithere as attacker, the owner as attacker, a wild
        // sitting amphithere, one ridden by another player, and a mount the owner is riding.
        assertFalse(wakes(amphi(o), 20, amphi(null)));
        assertFalse(wakes(amphi(o), 20, o));
        assertFalse(wakes(amphi(null), 20, dragon()));
        EntityAmphithere ridden = amphi(o);
        player("r").func_184220_m(ridden);
        assertFalse(wakes(ridden, 20, dragon()));
        EntityFireDragon mount = dragon();
        o.func_184220_m(mount);
        assertFalse(wakes(amphi(o), -20, mount));
        EntityAmphithere awake = amphi(o);
        awake.func_70107_b(20, 64, 0);
        awake.func_70097_a(DamageSource.func_76358_a(dragon()), 1F);
        // An amphithere that was never sitting keeps command 0 through the same 102 ticks: the
        // timeout only ever restores a sitting one.
        tick(102);
        assertEquals(0, awake.getCommand());
    }

    @Test
    public void neverTargetsOwnerOrAnAmphiTheOwnerRides() {
        EntityPlayerMP o = player("o"), p = player("p");
        EntityAmphithere a = amphi(o), mount = amphi(o);
        o.func_184220_m(mount);
        // The owner hitting the amphithere it rides gives a no target, while a player hitting the
        // owner becomes a's target one tick later.
        o.func_71059_n(mount);
        tick(1);
        assertNull(a.func_70638_az());
        p.func_71059_n(o);
        tick(1);
        assertSame(p, a.func_70638_az());
        assertFalse(a.func_142018_a(o, o));
    }

    private static boolean far(EntityAmphithere a) {
        BlockPos t = a.flyCircle.target;
        double x = t.func_177958_n() + .5 - a.field_70165_t, y = t.func_177956_o() + .5 - a.field_70163_u, z = t.func_177952_p() + .5 - a.field_70161_v;
        // Squared distance from the centre of the flyCircle target block, so the point counts as
        // far at 6 blocks or more.
        return x * x + y * y + z * z >= 36;
    }

    /** Orbits its own place; rigged: always the smallest circle, picks counted. */
    private int[] orbit(EntityAmphithere a, boolean rigged) throws Exception {
        // A one-element array so the anonymous Random below can count its calls and the test can
        // read the count afterwards.
        int[] picks = {0};
        a.orbitPos = new BlockPos(2, 64, 0);
        a.setFlying(true);
        // The entity's random field is replaced by reflection; the rigged one always returns .3
        // and 0, so every orbit point drawn is the same.
        Field f = Entity.class.getDeclaredField("field_70146_Z");
        f.setAccessible(true);
        if (rigged) f.set(a, new Random() {
            public double nextDouble() { picks[0]++; return .3; }
            public int nextInt(int bound) { return 0; }
        });
        return picks;
    }

    @Test
    public void orbitPointRerolledForTamedOnly() throws Exception {
        EntityAmphithere a = amphi(player("o")), w = amphi(null);
        orbit(a, false);
        for (int i = 0; i < 40; i++) {
            tick(1);
            // Unrigged, the tamed amphithere's target stays at least 6 blocks away on each of 40
            // ticks.
            assertTrue(far(a));
        }
        int[] tamed = orbit(a, true), wild = orbit(w, true);
        tick(1);
        // With every pick identical, one tick costs the tamed amphithere 36 draws against the wild
        // one's single draw, and the wild one keeps its near point.
        assertEquals(36, tamed[0]);
        assertEquals(1, wild[0]);
        assertFalse(far(w));
    }

    private void command(int id, EntityPlayerMP by) {
        NETWORK.sendToServer(new PacketChangeAmphithereAI(id), by);
        // One server tick lets the packet handler run before the command is read.
        tick(1);
    }

    @Test
    public void commandPacketCyclesOwnersAmphi() {
        EntityPlayerMP o = player("o");
        EntityAmphithere a = amphi(o);
        // Each packet from the owner moves the command one step through 1, 2 and back to 0.
        for (int c : new int[] {1, 2, 0}) {
            command(a.func_145782_y(), o);
            assertEquals(c, a.getCommand());
        }
        // A packet from another player and one naming an unknown entity id leave the command at 0.
        command(a.func_145782_y(), player("p"));
        command(-1, o);
        assertEquals(0, a.getCommand());
    }

    @Test
    public void staminaPacketLandsOnClientWhenEnabled() {
        Minecraft mc = Minecraft.func_71410_x();
        EntityAmphithere c = spawn(mc.field_71441_e, new EntityAmphithere(mc.field_71441_e), 0, 64, 0);
        IAmphithereData data = (IAmphithereData) c;
        EntityPlayerMP p = player("p");
        // The client world's entity id is used, and the client tick delivers the packet.
        NETWORK.sendTo(new PacketSyncStamina(c.func_145782_y(), 7F), p);
        mc.func_71407_l();
        assertEquals(7F, data.amphiMod_master$getStamina(), 0);
        // Restored in finally so that a failed send does not leave stamina off for other tests.
        ConfigHandler.amphiStamina.enableStamina = false;
        try {
            NETWORK.sendTo(new PacketSyncStamina(c.func_145782_y(), 3F), p);
            mc.func_71407_l();
        } finally {
            ConfigHandler.amphiStamina.enableStamina = true;
        }
        // Stamina is handled only on the client, so this packet sent toward the server changes
        // nothing, and the 3F sent with stamina off was dropped as well; 7F remains.
        NETWORK.sendToServer(new PacketSyncStamina(c.func_145782_y(), 5F), p);
        tick(1);
        mc.func_71407_l();
        assertEquals(7F, data.amphiMod_master$getStamina(), 0);
    }
}
