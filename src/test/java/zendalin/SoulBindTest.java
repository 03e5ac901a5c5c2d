/*
 * Tests the crystal feather's soul bind. Binding a tamed amphithere saves it into the feather's
 * "SoulBind" tag and records owner and amphi in the per-world SoulBindData. Using the feather on a
 * block either releases the stored amphi or summons the live one. Deaths on either side of the
 * bond reach the other side, the feathers and the ledger. The helpers clear lastStatus before each
 * action and read it as a translation key, so each check sees only that action's message.
 */
package zendalin;

import static net.minecraft.util.EnumActionResult.*;
import static net.minecraft.util.text.TextFormatting.*;
import static org.junit.Assert.*;
import static zendalin.handlers.ModItemRegistry.*;
import static zendalin.item.ItemCrystalFeather.*;

import zendalin.events.SoulBindEvents;
import zendalin.util.*;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

import org.junit.Test;

public class SoulBindTest extends TestGame {
    private static final Item F = CRYSTAL_FEATHER;
    private final EntityPlayerMP alice = player("Alice"), bob = player("Bob");

    /**
     * The status must be a TextComponentTranslation whose key has a translation; the short form
     * returned by status(p) is what the tests compare, such as "bound".
     */
    private String st(EntityPlayerMP p) {
        String key = ((TextComponentTranslation) p.lastStatus).func_150268_i();
        assertTrue(key, I18n.func_94522_b(key));
        return status(p);
    }

    private String use(EntityPlayerMP p, Entity e) {
        p.lastStatus = null;
        // Even a refused bind must return SUCCESS; null means no status was sent.
        assertEquals(SUCCESS, p.func_190775_a(e, EnumHand.MAIN_HAND));
        return p.lastStatus == null ? null : st(p);
    }

    private ItemStack bind(EntityPlayerMP p, EntityAmphithere a) {
        ItemStack f = new ItemStack(F);
        put(p, 0, f);
        use(p, a);
        // The same stack that was placed in the slot is returned, so callers can read the tag the
        // bind wrote into it.
        return f;
    }

    private String click(EntityPlayerMP p, int x, int y, int z) {
        p.lastStatus = null;
        EnumActionResult r = p.useItemOnBlock(new BlockPos(x, y, z), EnumFacing.UP, EnumHand.MAIN_HAND);
        // The result reads as the action result alone, such as "PASS", or followed by the status,
        // such as "SUCCESS released".
        return p.lastStatus == null ? r + "" : r + " " + st(p);
    }

    private static void put(EntityPlayerMP p, int slot, ItemStack f) { p.field_71071_by.func_70299_a(slot, f); }

    private EntityAmphithere live(Entity a) {
        tick(1);
        // After one tick, the amphi is looked up by UUID on the server; null means no entity with
        // that id was found.
        return (EntityAmphithere) server.func_175576_a(id(a));
    }

    private EntityAmphithere out(EntityPlayerMP p, EntityAmphithere a) {
        // Clicking block (10, 64, -3) from above releases the amphi at (10.5, 65, -2.5).
        click(p, 10, 64, -3);
        return live(a);
    }

    private static UUID id(Entity e) { return e.func_110124_au(); }

    private static NBTTagCompound tag(ItemStack f) { return f.func_77978_p().func_74775_l("SoulBind"); }

    private static boolean bounded(Entity a) { return ((IAmphithereData) a).amphiMod_master$getBounded(); }

    private int drops() {
        int n = 0;
        // Only EntityItems that are still alive are counted.
        for (Entity e : world.field_72996_f) if (e instanceof EntityItem && !e.field_70128_L) n++;
        return n;
    }

    @Test
    public void j1BindStoresTheAmphiInTheFeather() {
        EntityAmphithere a = amphi(alice);
        a.func_96094_a("Skye");
        ItemStack f = bind(alice, a);
        assertEquals("bound", st(alice));
        assertEquals("Skye is now soul bound to you.", alice.lastStatus.func_150260_c());
        NBTTagCompound t = tag(f);
        assertEquals(id(a), t.func_186857_a("Amphi"));
        assertEquals(id(alice), t.func_186857_a("Owner"));
        assertEquals("Skye", t.func_74779_i("Name"));
        assertEquals(id(a), t.func_74775_l("Stored").func_186857_a("UUID"));
        // Binding takes the amphi out of the world while it lives inside the feather.
        assertNull(live(a));
        assertEquals(id(alice), SoulBindData.get(world).getOwner(id(a)));
    }

    @Test
    public void j2StoreAgain() {
        EntityAmphithere a = amphi(alice);
        ItemStack f = bind(alice, a);
        a = out(alice, a);
        // Using the feather on its own released amphi puts it back into the feather.
        assertEquals("stored", use(alice, a));
        assertNull(live(a));
        assertTrue(holdsAmphi(f));
    }

    @Test
    public void j3ReleaseBringsBackTheSameAmphi() {
        EntityAmphithere a = amphi(alice);
        a.func_96094_a("Skye");
        a.setVariant(3);
        a.func_70606_j(33);
        ((IAmphithereData) a).amphiMod_master$setStamina(7);
        Item[] gear = { AMPHITHERE_ICED_DRAGON_BONE_BEAK_ATTACHMENT, AMPHITHERE_SILVER_HEAD_ARMOR };
        for (Item g : gear) {
            put(alice, 0, new ItemStack(g));
            use(alice, a);
        }
        ItemStack f = bind(alice, a);
        // The player's yaw of 90 is carried over. The amphi comes back as a new instance, with its
        // variant, health 33, stamina 7, name, owner, bond flag and both gear items. Afterwards
        // the feather stays bound but empty.
        alice.field_70177_z = 90;
        assertEquals("SUCCESS released", click(alice, 10, 64, -3));
        EntityAmphithere r = live(a);
        assertNotSame(a, r);
        assertArrayEquals(new double[] { 10.5, 65, -2.5, 90, 3, 33, 7 }, new double[] { r.field_70165_t, r.field_70163_u, r.field_70161_v,
                r.field_70177_z, r.getVariant(), r.func_110143_aJ(), ((IAmphithereData) r).amphiMod_master$getStamina() }, 0);
        assertTrue(r.func_70909_n() && r.func_152114_e(alice) && bounded(r));
        assertEquals("Skye", r.func_95999_t());
        assertSame(gear[0], r.func_184582_a(EntityEquipmentSlot.MAINHAND).func_77973_b());
        assertSame(gear[1], r.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b());
        assertTrue(isBound(f) && !holdsAmphi(f));
    }

    @Test
    public void j4SummonMovesTheLiveAmphi() {
        EntityAmphithere a = amphi(alice);
        ItemStack f = bind(alice, a);
        a = out(alice, a);
        // Summoning moves the live amphi even while Bob rides it: it lands on top of block (0, 70,
        // 5) at (0.5, 71, 5.5) with yaw 45 and no riders.
        bob.func_184220_m(a);
        alice.field_70177_z = 45;
        assertEquals("SUCCESS summoned", click(alice, 0, 70, 5));
        assertArrayEquals(new double[] { 0.5, 71, 5.5, 45 }, new double[] { a.field_70165_t, a.field_70163_u, a.field_70161_v, a.field_70177_z }, 0);
        assertFalse(a.func_184207_aI());
        assertTrue(isBound(f) && !holdsAmphi(f));
    }

    @Test
    public void j5FeatherOfALostAmphiShatters() {
        EntityPlayerMP carol = player("Carol");
        EntityAmphithere a = amphi(alice);
        ItemStack f = bind(alice, a);
        put(alice, 0, ItemStack.field_190927_a);
        // Slot 40 is Bob's off hand, as the next check shows. A feather whose owner died shatters
        // even in another player's hand, within 20 ticks of the amphi being marked doomed.
        put(bob, 40, f);
        tick(20);
        assertSame(f, bob.func_184586_b(EnumHand.OFF_HAND));
        alice.func_70097_a(DamageSource.func_76358_a(bob), 100);
        assertTrue(SoulBindData.get(world).isDoomed(id(a)));
        tick(20);
        assertTrue(bob.func_184586_b(EnumHand.OFF_HAND).func_190926_b());
        assertEquals("shattered", st(bob));

        EntityAmphithere c = amphi(carol);
        ItemStack g = bind(carol, c);
        c = out(carol, c);
        // Damage from SOUL kills only the amphi; Carol keeps her 20 health. Her feather then
        // shatters on its next use and is left empty.
        c.func_70097_a(SoulBindEvents.SOUL, 100);
        assertTrue(c.field_70128_L && !carol.field_70128_L && carol.func_110143_aJ() == 20);
        assertEquals("SUCCESS shattered", click(carol, 0, 70, 5));
        assertTrue(g.func_190926_b());
    }

    private List<String> tip(ItemStack f) {
        List<String> l = new ArrayList<>();
        F.func_77624_a(f, world, l, null);
        assertEquals(EnumRarity.EPIC, F.func_77613_e(f));
        assertEquals(isBound(f), F.func_77636_d(f));
        // A bound feather dropped as an item never despawns (Integer.MAX_VALUE); an unbound one
        // has a lifespan of 6000.
        assertEquals(isBound(f) ? Integer.MAX_VALUE : 6000, new EntityItem(world, 0, 0, 0, f).lifespan);
        return l;
    }

    @Test
    public void j6FeatherDisplay() {
        // An unbound feather shows two lines; a bound one shows three, naming the amphi, or
        // "Amphithere" when it has no name.
        String e1 = RED + "If one of you dies, so does the other.", d = GRAY + "Use on a block to release or summon your amphithere.";
        assertEquals(Arrays.asList(GRAY + "Use on your tamed amphithere to bind its soul.", e1), tip(new ItemStack(F)));
        EntityAmphithere a = amphi(alice);
        a.func_96094_a("Skye");
        assertEquals(Arrays.asList(AQUA + "Soul bound: Skye", d, e1), tip(bind(alice, a)));
        assertEquals(Arrays.asList(AQUA + "Soul bound: Amphithere", d, e1), tip(bind(alice, amphi(alice))));
    }

    @Test
    public void bindAndStoreRefusals() {
        EntityAmphithere l = amphi(alice), g = amphi(alice), c = amphi(alice);
        // l is bound only in the ledger and g only through its flag; each alone must count as
        // already bound.
        SoulBindData.get(world).bind(id(l), id(alice));
        ((IAmphithereData) g).amphiMod_master$setBounded(true);
        ItemStack f = bind(alice, amphi(alice)), e = new ItemStack(F);
        put(bob, 0, e);
        assertEquals("not_tamed", use(bob, amphi(null)));
        assertEquals("not_owner", use(bob, c));
        put(alice, 0, e);
        assertEquals("already_bound", use(alice, l));
        assertEquals("already_bound", use(alice, g));
        assertFalse(isBound(e));
        put(alice, 0, f);
        // f already holds another amphi, so it cannot bind c.
        assertEquals("other_amphi", use(alice, c));
        put(bob, 0, f);
        // Bob holding Alice's feather is refused both on an amphi and on a block. None of the
        // refused amphis may be removed.
        assertEquals("not_your_feather", use(bob, amphi(bob)));
        assertEquals("FAIL not_your_feather", click(bob, 0, 70, 0));
        assertFalse(l.field_70128_L || g.field_70128_L || c.field_70128_L);
    }

    @Test
    public void releaseAndSummonErrors() {
        put(alice, 0, new ItemStack(F));
        // An unbound feather used on a block passes silently.
        assertEquals("PASS", click(alice, 0, 70, 0));
        EntityAmphithere a = amphi(alice);
        ItemStack f = bind(alice, a), h = f.func_77946_l();
        NBTTagCompound s = tag(f).func_74775_l("Stored");
        // A copy of the stored amphi with the same UUID is put into the world, so the release
        // fails; it also fails when the stored id names no entity. The correct id is then
        // restored.
        Entity dup = EntityList.func_75615_a(s, world);
        world.func_72838_d(dup);
        assertEquals("FAIL release_failed", click(alice, 0, 70, 0));
        dup.func_70106_y();
        s.func_74778_a("id", "zendalin:none");
        assertEquals("FAIL release_failed", click(alice, 0, 70, 0));
        s.func_74778_a("id", "iceandfire:amphithere");
        a = out(alice, a);
        // With the amphi moved to the nether, summoning reports not_found and leaves it where it
        // was, both while it lives and after it has been removed.
        world.field_72996_f.remove(a);
        server.func_71218_a(-1).func_72838_d(a);
        for (int i = 0; i < 2; i++) {
            assertEquals("FAIL not_found", click(alice, 0, 70, 0));
            assertEquals(10.5, a.field_70165_t, 0);
            a.func_70106_y();
            tick(1);
        }

        World cw = Minecraft.func_71410_x().field_71441_e;
        EntityPlayerMP cp = spawn(cw, new EntityPlayerMP(cw, "Alice"), 0, 64, 0);
        // On the client world, binding sends no status and leaves the feather unbound. After 20
        // client ticks the doomed mark still does not act: release returns a bare SUCCESS, h still
        // holds the amphi, and nothing spawns.
        put(cp, 0, f = new ItemStack(F));
        assertNull(use(cp, spawn(cw, new EntityAmphithere(cw), 2, 64, 0)));
        assertFalse(isBound(f));
        put(cp, 0, h);
        SoulBindData.get(cw).doom(id(a));
        for (int i = 0; i < 20; i++) Minecraft.func_71410_x().func_71407_l();
        assertEquals("SUCCESS", click(cp, 0, 70, 0));
        assertTrue(holdsAmphi(h) && cw.field_72996_f.size() == 2);
    }

    @Test
    public void j7SoulBoundDeaths() {
        EntityPlayerMP carol = player("Carol");
        SoulBindData d = SoulBindData.get(world);
        EntityAmphithere a = amphi(alice);
        bind(alice, a);
        a = out(alice, a);
        // Bob hits Alice, then kills her amphi: the bond is cleared, the amphi is marked lost, its
        // flag is off, and Alice dies.
        bob.func_71059_n(alice);
        a.func_70097_a(DamageSource.func_76358_a(bob), 100);
        assertTrue(!d.isBound(id(a)) && d.isLost(id(a)) && !bounded(a) && alice.field_70128_L);
        assertTrue(I18n.func_94522_b("death.attack." + SoulBindEvents.SOUL.func_76355_l()));
        // The item drops from Alice's death set the count that must not change after e dies below.
        int n = drops();
        assertTrue(n > 0);

        // Carol holds three bonds: b stored in fb, which moves to slot 40; c out, with fc handed
        // to func_70437_b; and e out, then saved to en and removed, so it is not loaded when she
        // dies.
        EntityAmphithere b = amphi(carol), c = amphi(carol), e = amphi(carol), g = amphi(bob);
        ItemStack fb = bind(carol, b), fc = bind(carol, c);
        c = out(carol, c);
        bind(carol, e);
        e = out(carol, e);
        put(carol, 40, fb);
        carol.field_71071_by.func_70437_b(fc);
        bind(bob, g);
        NBTTagCompound en = new NBTTagCompound();
        e.func_70039_c(en);
        e.func_70106_y();
        tick(1);
        // Carol's death empties slot 0, slot 40 and the func_70445_o stack. b becomes lost, c
        // dies, and e, which is not loaded, is marked doomed.
        carol.func_70097_a(DamageSource.field_76372_a, 100);
        assertTrue(carol.field_71071_by.func_70301_a(0).func_190926_b() && carol.field_71071_by.func_70301_a(40).func_190926_b()
                && carol.field_71071_by.func_70445_o().func_190926_b());
        UUID bi = id(b), ei = id(e);
        assertTrue(d.isLost(bi) && !d.isBound(bi) && c.field_70128_L && !bounded(c) && d.isDoomed(ei));
        // After save and reload, a new SoulBindData instance still knows the lost and doomed
        // amphis and Bob's bond with g.
        world.func_175693_T().func_75744_a();
        world.func_175693_T().reload();
        assertNotSame(d, d = SoulBindData.get(world));
        assertTrue(d.isLost(bi) && d.isDoomed(ei) && id(bob).equals(d.getOwner(id(g))));
        // Once e is loaded again, it is removed within 21 ticks and moves from doomed to lost; its
        // death drops no items.
        world.func_72838_d(EntityList.func_75615_a(en, world));
        tick(21);
        assertNull(server.func_175576_a(ei));
        assertTrue(d.isLost(ei) && !d.isDoomed(ei));
        assertEquals(n, drops());

        // One ledger for the server: an amphi dies, and an owner dies, in another dimension than the bond's.
        World nether = server.func_71218_a(-1);
        EntityPlayerMP dave = player("Dave");
        EntityAmphithere h = amphi(dave), k = amphi(bob);
        bind(dave, h);
        bind(bob, k);
        h = out(dave, h);
        k = out(bob, k);
        // Dave's amphi and Bob himself are moved to the nether and killed there. The bonds in the
        // main world must still end, killing Dave and Bob's amphi.
        for (Entity x : new Entity[] { h, bob }) {
            world.field_72996_f.remove(x);
            nether.func_72838_d(x);
            ((EntityLivingBase) x).func_70097_a(DamageSource.field_76372_a, 100);
        }
        assertTrue(dave.field_70128_L && k.field_70128_L && d.isLost(id(k)));
    }

    @Test
    public void j8DeathCount() {
        EntityAmphithere u = amphi(null);
        // u is unowned except for Alice's id given through func_184754_b. Both amphis die, but
        // only one of the two deaths is counted in Alice's stat.
        u.func_184754_b(id(alice));
        for (EntityAmphithere a : new EntityAmphithere[] { amphi(alice), u }) a.func_70097_a(DamageSource.field_76372_a, 100);
        assertEquals(1, alice.func_147099_x().func_77444_a(ZendaLin.TAMED_AMPHITHERE_DEATH_COUNT));
        assertTrue(I18n.func_94522_b(ZendaLin.TAMED_AMPHITHERE_DEATH_COUNT.field_75975_e));
    }
}
