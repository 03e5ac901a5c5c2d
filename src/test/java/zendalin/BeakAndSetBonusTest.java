/*
 * Tests of the beak attachments and the silver set bonus: each hit places a fresh owned amphithere
 * wearing one beak, puts a victim at a chosen z, and has the amphithere strike it. The expected
 * health, effects and knockback are pinned for each beak and victim kind, with separate numbers
 * where the RLCraft edition of Ice and Fire behaves differently.
 */
package zendalin;

import static net.minecraft.init.MobEffects.*;
import static net.minecraft.inventory.EntityEquipmentSlot.*;
import static org.junit.Assert.*;
import static zendalin.handlers.ModItemRegistry.*;
import com.github.alexthe666.iceandfire.entity.*;
import net.ilexiconn.llibrary.server.entity.EntityPropertiesHandler;
import net.minecraft.entity.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.*;
import net.minecraft.potion.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.junit.Test;
import zendalin.config.ConfigHandler;

public class BeakAndSetBonusTest extends TestGame {
    /**
     * An empty mod with the potioncore id; loading it in the last test makes potioncore count as
     * loaded.
     */
    @Mod(modid = "potioncore") public static class PotionCore {}

    static final Item FIRE = AMPHITHERE_FIRE_DRAGON_BONE_BEAK_ATTACHMENT, ICE = AMPHITHERE_ICED_DRAGON_BONE_BEAK_ATTACHMENT,
            BOLT = AMPHITHERE_LIGHTNING_DRAGON_BONE_BEAK_ATTACHMENT, SILVER = AMPHITHERE_SILVER_BEAK_ATTACHMENT;
    /**
     * JUnit makes a new instance for each test, so each test gets its own owner player.
     */
    final EntityPlayerMP owner = player("o");
    EntityAmphithere a;

    /**
     * An anonymous subclass, since EntityLiving is abstract: a plain mob with no dragon or undead
     * traits.
     */
    EntityLiving mob() { return new EntityLiving(world) {}; }

    static void hp(double expected, EntityLivingBase e) { assertEquals(expected, e.func_110143_aJ(), 1e-6); }

    <T extends EntityLivingBase> T hit(Item beak, T victim, double z) {
        // The world's loaded entity list is cleared so earlier victims and amphitheres from the
        // same test cannot be seen or hit.
        world.field_72996_f.clear();
        spawn(world, owner, 50, 64, 0);
        a = amphi(owner);
        a.func_184201_a(MAINHAND, new ItemStack(beak));
        spawn(world, victim, 2, 64, z);
        a.func_70652_k(victim);
        return victim;
    }

    @Test
    public void beaksActOnWhatTheAmphiSees() {
        EntityLiving v = hit(FIRE, mob(), 1.5);
        assertTrue(v.func_70027_ad());
        // The fire beak sets the mob burning and pushes it 0.4 along z; the same mob placed at z
        // -1.5 is not set burning.
        assertEquals(0.4, v.field_70179_y, 1e-9);
        hp(6.5, hit(FIRE, new EntityIceDragon(world), 1.5));
        assertFalse(hit(FIRE, mob(), -1.5).func_70027_ad());
        v = hit(ICE, mob(), 1.5);
        for (PotionEffect e : new PotionEffect[] { v.func_70660_b(field_76421_d), v.func_70660_b(field_76419_f) }) {
            // The two effects the ice beak gives each last 100 ticks at amplifier 2.
            assertEquals(100, e.func_76459_b());
            assertEquals(2, e.func_76458_c());
        }
        // Ice and Fire's frozen property gets 200 ticks, or 0 on the RLCraft edition.
        assertEquals(rlcraft() ? 0 : 200, EntityPropertiesHandler.INSTANCE.getProperties(v, FrozenEntityProperties.class).ticksUntilUnfrozen);
        hp(6.5, hit(ICE, new EntityFireDragon(world), 1.5));
        // From the same starting health, the silver beak leaves an undead mob at 18 and a normal
        // mob at 16.
        hp(18, hit(SILVER, new EntityLiving(world) {
            public EnumCreatureAttribute func_70668_bt() { return EnumCreatureAttribute.UNDEAD; }
        }, 1.5));
        hp(16, hit(SILVER, mob(), 1.5));
        for (EntityLiving d : new EntityLiving[] { new EntityFireDragon(world), new EntityIceDragon(world) })
            hp(rlcraft() ? 13.25 : 16, hit(BOLT, d, 1.5));
        for (Item beak : new Item[] { FIRE, ICE, BOLT }) {
            // Struck with each of the three elemental beaks, the owner is neither set burning nor
            // given the first ice effect.
            hit(beak, owner, 1.5);
            assertFalse(owner.func_70027_ad());
            assertNull(owner.func_70660_b(field_76421_d));
        }
    }

    @Test
    public void riderOfTamedAmphiPicksVictim() {
        EntityLiving ahead = hit(FIRE, mob(), 1.5), side = spawn(world, mob(), 0.8, 64, 0);
        // Yaw 90 faces toward negative x, so from x 2 the rider looks at the side mob at x 0.8.
        owner.func_70012_b(2, 64, 0, 90, 0);
        owner.func_184220_m(a);
        // Untamed, the hit lands on the mob it was aimed at; tamed, the rider's aim turns it onto
        // the side mob.
        a.func_70903_f(false);
        a.func_70652_k(ahead);
        assertFalse(side.func_70027_ad());
        a.func_70903_f(true);
        a.func_70652_k(ahead);
        assertTrue(side.func_70027_ad());
    }

    @Test
    public void onlyFlightAttackOfUpdateUsesBeak() {
        hit(FIRE, mob(), -1.5);
        EntityLiving v = spawn(world, mob(), 2, 64, 1.5);
        a.func_70624_b(v);
        // 21 ticks on the ground and then 21 diving in flight do not set the victim burning; the
        // 22nd flight tick does.
        tick(21);
        a.setFlying(true);
        a.diveProgress = 10;
        tick(21);
        assertFalse(v.func_70027_ad());
        tick(1);
        assertTrue(v.func_70027_ad());
    }

    @Test
    public void fullSilverSetCuredAtChecks() throws Exception {
        Loader.loadMod(PotionCore.class);
        a = amphi(null);
        a.func_184201_a(MAINHAND, new ItemStack(SILVER));
        a.func_184201_a(HEAD, new ItemStack(AMPHITHERE_SILVER_HEAD_ARMOR));
        a.func_184201_a(CHEST, new ItemStack(AMPHITHERE_SILVER_BODY_ARMOR));
        a.func_184201_a(LEGS, new ItemStack(AMPHITHERE_SILVER_WING_ARMOR));
        a.func_184201_a(FEET, new ItemStack(AMPHITHERE_SILVER_TAIL_ARMOR));
        tick(100);
        // Before a cure potion is registered, the full set gives no effect at all.
        assertNull(a.func_70660_b(null));
        Potion cure = new Potion(false).setRegistryName("potioncore", "cure");
        ForgeRegistries.POTIONS.register(cure);
        ConfigHandler.amphithereArmor.enableSilverSetBonus = false;
        try {
            tick(100);
            // With the bonus turned off the cure is not given even with the full set worn.
            assertFalse(a.func_70644_a(cure));
        } finally {
            ConfigHandler.amphithereArmor.enableSilverSetBonus = true;
        }
        for (int check = 0; check < 3; check++) {
            tick(100);
            // A fresh cure reads 199 at check 0; at check 1 it reads 99, so a running cure is not
            // refreshed; by check 2 it has run out and is given again.
            assertEquals(check == 1 ? 99 : 199, a.func_70660_b(cure).func_76459_b());
        }
        // With the tail piece off the set is broken, and after 100 more ticks the amphithere has
        // no cure left.
        a.func_184201_a(FEET, ItemStack.field_190927_a);
        tick(100);
        assertFalse(a.func_70644_a(cure));
    }
}
