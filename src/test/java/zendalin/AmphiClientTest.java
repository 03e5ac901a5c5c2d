/*
 * Tests of the client-side amphithere animation and of Ice and Fire's chain buffer, run on the
 * client world cw and advanced by client ticks, with server-world amphitheres as the contrast. The
 * asserted values pin the easing, banking, diving, rider bob and flap results to exact numbers for
 * given yaw and pitch inputs.
 */
package zendalin;

import static org.junit.Assert.*;

import zendalin.util.IAmphiAnimState;

import com.github.alexthe666.iceandfire.client.model.IFChainBuffer;
import com.github.alexthe666.iceandfire.entity.EntityAmphithere;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.junit.Test;

public class AmphiClientTest extends TestGame {
    private final Minecraft mc = Minecraft.func_71410_x();
    private final World cw = mc.field_71441_e;

    private EntityAmphithere amphi(World in, EntityPlayer rider) {
        EntityAmphithere a = spawn(in, new EntityAmphithere(in), 0, 64, 0);
        // Mounting happens right after spawning, so the ridden amphithere starts its first tick
        // with a rider.
        if (rider != null) rider.func_184220_m(a);
        return a;
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) mc.func_71407_l();
    }

    @Test
    public void bodyYawBankDiveAndRiderBobOnClientOnly() {
        EntityPlayer rider = new EntityPlayer(cw, "r"), serverRider = new EntityPlayer(world, "s");
        EntityAmphithere a = amphi(cw, null), r = amphi(cw, rider), s = amphi(world, serverRider);
        IAmphiAnimState as = (IAmphiAnimState) a, rs = (IAmphiAnimState) r;
        ticks(1);
        // After one tick at yaw 0, yaw jumps to 90: the unridden body yaw moves only to 30 in one
        // tick, while the ridden one matches 90 at once.
        a.field_70177_z = r.field_70177_z = 90;
        ticks(1);
        assertEquals(30, a.field_70761_aq, 1e-4);
        assertEquals(90, r.field_70761_aq, 1e-4);
        a.setFlying(true);
        r.setFlying(true);
        // A small vertical speed on the ridden amphithere gives the bob something to follow.
        r.field_70181_x = .1;
        boolean bobbed = false;
        for (int i = 0; i < 40; i++) {
            a.field_70177_z += 10;
            ticks(1);
            // On each tick the rider sits 0.9 above the amphithere minus the current bob; the loop
            // also checks that the bob is nonzero at least once.
            assertEquals(r.field_70163_u + .9 - rs.amphiAnim$bobBlocks(), rider.field_70163_u, 1e-6);
            bobbed |= rs.amphiAnim$bobBlocks() != 0;
        }
        assertTrue(bobbed);
        // Forty ticks of turning 10 degrees each bank the unridden amphithere past -30 while its
        // pitch stays at 0, with no dive and the flap fully kept.
        assertTrue(as.amphiAnim$bankRoll(1) < -30);
        assertEquals(0, as.amphiAnim$diveBlend(1), 0);
        assertEquals(1, as.amphiAnim$flapKeep(1), 0);
        // At pitch 60, forty ticks bring the dive blend fully to 1 and the kept flap down to 0.
        a.field_70125_A = 60;
        ticks(40);
        assertEquals(1, as.amphiAnim$diveBlend(1), 0);
        assertEquals(0, as.amphiAnim$flapKeep(1), 0);
        s.setFlying(true);
        s.field_70125_A = 60;
        for (int i = 0; i < 40; i++) {
            s.field_70177_z += 10;
            tick(1);
        }
        // On the server the same turning and pitch leave body yaw, bank and bob untouched: the
        // rider sits exactly 0.9 above.
        assertEquals(0, s.field_70761_aq, 0);
        assertEquals(0, ((IAmphiAnimState) s).amphiAnim$bankRoll(1), 0);
        assertEquals(s.field_70163_u + .9, serverRider.field_70163_u, 0);
    }

    private static void model(IFChainBuffer b, EntityLivingBase e) {
        // The same fixed arguments for all three calls, so dragon and amphithere buffers differ
        // only by the entity fed in.
        b.calculateChainSwingBuffer(70, 10, 5, 1, e);
        b.calculateChainFlapBuffer(70, 10, 5, 1, e);
        b.calculateChainWaveBuffer(50, 10, 5, 1, e);
    }

    @Test
    public void chainBufferEasesAmphiPitchZeroesYawFlapsOnSharpTurn() {
        EntityFireDragon d = new EntityFireDragon(cw);
        d.field_70177_z = d.field_70761_aq = d.field_70125_A = 90;
        IFChainBuffer db = new IFChainBuffer(), ab = new IFChainBuffer(), bb = new IFChainBuffer();
        model(db, d);
        // A fire dragon keeps the buffer's plain result: its full pitch of 90 and a nonzero yaw
        // variation.
        assertEquals(90, db.getPitchVariation(1), 0);
        assertNotEquals(0, db.getYawVariation(1), 0);
        EntityAmphithere a = amphi(cw, null), slow = amphi(cw, null);
        ticks(1);
        a.field_70177_z = a.field_70125_A = 90;
        slow.field_70177_z = 20;
        float flap = 0, slowFlap = 0;
        for (int i = 0; i < 30; i++) {
            ticks(1);
            model(ab, a);
            model(bb, slow);
            // For an amphithere the yaw variation stays 0 and the pitch variation moves at most 5
            // between the last and the current value each tick.
            assertEquals(0, ab.getYawVariation(1), 0);
            assertTrue(Math.abs(ab.getPitchVariation(1) - ab.getPitchVariation(0)) <= 5);
            flap = Math.max(flap, a.flapProgress);
            slowFlap = Math.max(slowFlap, slow.flapProgress);
        }
        // After 30 ticks toward pitch 90 the eased value sits at 50 within 0.5; the 90 degree turn
        // flaps up to 10, the 20 degree turn not at all.
        assertEquals(50, ab.getPitchVariation(1), .5);
        assertEquals(10, flap, 0);
        assertEquals(0, slowFlap, 0);
        a.setFlying(true);
        a.field_70125_A = 20;
        for (int i = 0; i < 60; i++) {
            ticks(1);
            model(ab, a);
        }
        // Flying at pitch 20 for 60 ticks brings the eased pitch back below 10.
        assertTrue(ab.getPitchVariation(1) < 10);
    }
}
