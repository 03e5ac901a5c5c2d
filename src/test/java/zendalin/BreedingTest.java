/*
 * Drives amphithere breeding through mateWith: which pairs may mate, whether gender is random and
 * saved, how the child's variant is chosen, the egg path, egg hatching, and the variants rolled
 * for wild spawns. Each pair comes from pair(), and several tests change static config fields.
 * Those fields are reset in finally blocks, because every later test reads the same static values.
 */
package zendalin;

import static org.junit.Assert.*;

import zendalin.config.ConfigHandler;
import zendalin.entity.EntityAmphithereEgg;
import zendalin.util.EnumAmphiType;
import zendalin.util.IAmphithereData;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

import org.junit.Test;

public class BreedingTest extends TestGame {
    /**
     * Amphi i spawns at x = i, y 64, z 3, so p[0] sits at (0, 64, 3), which is where the egg test
     * expects the egg to appear. Each one then gets func_146082_f(null), which every mating case
     * needs.
     */
    private EntityAmphithere[] pair(World w, int v1, int v2) {
        EntityAmphithere[] p = new EntityAmphithere[2];
        for (int i = 0; i < 2; i++) {
            p[i] = spawn(w, new EntityAmphithere(w), i, 64, 3);
            p[i].setVariant(i == 0 ? v1 : v2);
            // Index 0 gets gender true and index 1 gets false, so a default pair always has one of
            // each gender.
            gender(p[i], i == 0);
            p[i].func_146082_f(null);
        }
        return p;
    }

    /**
     * These two overloads read and write gender through the IAmphithereData mixin interface; the
     * cast fails if that mixin was not applied.
     */
    private static boolean gender(Entity a) { return ((IAmphithereData) a).amphiMod_master$getGender(); }
    private static void gender(Entity a, boolean g) { ((IAmphithereData) a).amphiMod_master$setGender(g); }

    private static NBTTagCompound nbt(Entity e) {
        NBTTagCompound n = new NBTTagCompound();
        // The save call must report true before the tag is used.
        assertTrue(e.func_70039_c(n));
        return n;
    }

    /**
     * With eggs off, mateWith returns the child itself; if it returned null, reading the variant
     * would throw.
     */
    private int child(World w, int v1, int v2) {
        EntityAmphithere[] p = pair(w, v1, v2);
        return ((EntityAmphithere) p[0].mateWith(p[1])).getVariant();
    }

    private static void eggs(boolean on) { ConfigHandler.amphithereEgg.enableAmphithereEggs = on; }

    @Test
    public void onlyAdultUnriddenPlainPairsOfTwoGendersMate() {
        // Eggs are switched off so that a successful mating returns a child instead of null.
        eggs(false);
        try {
            EntityAmphithere[] p = pair(world, 0, 3);
            assertNotNull(p[0].mateWith(p[1]));
            p = pair(world, 1, 1);
            // Both parents now have gender true, so mating must fail until maleAndFemale is turned
            // off.
            gender(p[1], true);
            assertNull(p[0].mateWith(p[1]));
            ConfigHandler.general.maleAndFemale = false;
            assertNotNull(p[0].mateWith(p[1]));
            ConfigHandler.general.maleAndFemale = true;
            p = pair(world, 2, 2);
            // Passing -100 to p[1] must block mating, the adult rule in the test name.
            p[1].func_70873_a(-100);
            assertNull(p[0].mateWith(p[1]));
            p = pair(world, 2, 2);
            // A rider on one parent is enough to block mating.
            player("rider").func_184220_m(p[0]);
            assertNull(p[0].mateWith(p[1]));
            // For v from 5 to 10, p[v % 2] gets variant v, so even types land on p[0] and odd ones
            // on p[1], while the partner stays at 4. Each of those six types must refuse to mate,
            // and a failure message names the type.
            for (int v = 5; v <= 10; v++) {
                p = pair(world, 4, 4);
                p[v % 2].setVariant(v);
                assertNull(EnumAmphiType.values()[v].name(), p[0].mateWith(p[1]));
            }
        } finally {
            ConfigHandler.general.maleAndFemale = true;
            eggs(true);
        }
    }

    @Test
    public void gendersAreRandomAndSaved() {
        // Over 100 fresh amphitheres, both gender values must appear, and each value must survive
        // a save and reload through EntityList.
        Set<Boolean> seen = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            EntityAmphithere a = new EntityAmphithere(world);
            seen.add(gender(a));
            assertEquals(gender(a), gender(EntityList.func_75615_a(nbt(a), world)));
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void childVariantFollowsParentsAndDimension() {
        eggs(false);
        try {
            Set<Integer> seen = new HashSet<>();
            // Forty children of a 3 and a 1 must include both parents' variants and nothing else;
            // two 2s always give a 2.
            for (int i = 0; i < 40; i++) seen.add(child(world, 3, 1));
            assertEquals(new HashSet<>(java.util.Arrays.asList(1, 3)), seen);
            assertEquals(2, child(world, 2, 2));
            // The same parents, 0 and 4, give WITHER_SKELETON in dimension -1 and SKELETON in
            // dimension 1, so the dimension decides over the parents' variants.
            assertEquals(EnumAmphiType.WITHER_SKELETON.ordinal(), child(server.func_71218_a(-1), 0, 4));
            assertEquals(EnumAmphiType.SKELETON.ordinal(), child(server.func_71218_a(1), 0, 4));
        } finally {
            eggs(true);
        }
    }

    @Test
    public void withEggsTheServerGetsOneEggAndNoChild() {
        // Eggs are on here (the default restored by the other tests), so the server world receives
        // an egg and mateWith returns null.
        World nether = server.func_71218_a(-1);
        EntityAmphithere[] p = pair(nether, 0, 1);
        assertNull(p[0].mateWith(p[1]));
        // The world now holds the two parents plus one egg at index 2.
        assertEquals(3, nether.field_72996_f.size());
        Entity egg = nether.field_72996_f.get(2);
        assertTrue(egg instanceof EntityAmphithereEgg);
        assertEquals(EnumAmphiType.WITHER_SKELETON.ordinal(), nbt(egg).func_74762_e("Type"));
        // The egg is placed at p[0]'s spawn point, (0, 64, 3).
        assertArrayEquals(new double[] { 0, 64, 3 }, new double[] { egg.field_70165_t, egg.field_70163_u, egg.field_70161_v }, 0);
        // After the egg is laid, both parents are given the value 6000 from func_70874_b.
        assertEquals(6000, p[0].func_70874_b());
        assertEquals(6000, p[1].func_70874_b());

        World client = Minecraft.func_71410_x().field_71441_e;
        p = pair(client, 2, 2);
        assertNull(p[0].mateWith(p[1]));
        // On the client world, mating spawns nothing, so only the two parents stay in the list.
        assertEquals(2, client.field_72996_f.size());
    }

    @Test
    public void eggHatchesAfterItsTimeAndKeepsTypeAndAgeWhenSaved() {
        EntityAmphithereEgg egg = new EntityAmphithereEgg(world);
        egg.setType(EnumAmphiType.CRAFTY);
        spawn(world, egg, 5, 70, 5);
        // The egg is saved after 100 ticks, removed, and loaded again from that tag. After a
        // further HATCH_TICKS - 101 ticks it has lived HATCH_TICKS ticks in total and has not
        // hatched; it hatches on the next tick. That only works out if the saved age was carried
        // over.
        tick(100);
        NBTTagCompound saved = nbt(egg);
        egg.func_70106_y();
        tick(1);
        Entity again = EntityList.func_75615_a(saved, world);
        world.func_72838_d(again);
        tick(EntityAmphithereEgg.HATCH_TICKS - 101);
        assertEquals(1, world.field_72996_f.size());
        tick(1);
        assertFalse(again.func_70089_S());
        // The baby follows the now-dead egg at index 1, keeps the CRAFTY type, and spawns at the
        // egg's height of 70.
        EntityAmphithere baby = (EntityAmphithere) world.field_72996_f.get(1);
        assertEquals(EnumAmphiType.CRAFTY.ordinal(), baby.getVariant());
        assertTrue(baby.func_70631_g_());
        assertEquals(70, baby.field_70163_u, 0);
        // One more tick takes the dead egg out, leaving only the baby.
        tick(1);
        assertEquals(1, world.field_72996_f.size());
    }

    @Test
    public void wildSpawnsRollVariants() {
        Set<Integer> seen = new HashSet<>();
        // 3000 rolls through func_180482_a must produce exactly these variants, so 6 and 7 never
        // appear in wild spawns.
        for (int i = 0; i < 3000; i++) {
            EntityAmphithere a = new EntityAmphithere(world);
            a.func_180482_a(new DifficultyInstance(), null);
            seen.add(a.getVariant());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(0, 1, 2, 3, 4, 5, 8, 9, 10)), seen);
    }
}
