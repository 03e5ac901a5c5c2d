package zendalin.events;

import zendalin.item.ItemCrystalFeather;
import zendalin.util.IAmphithereData;
import zendalin.util.SoulBindData;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Soul bind events: binding with a crystal feather, death cascades (amphi death ->
 * break bond + kill its tamer; player death -> vanish their bound feathers + doom
 * bound amphis), doomed-state enforcement, and drop suppression.
 */
@Mod.EventBusSubscriber(modid = "zendalin")
public class SoulBindEvents {

    /**
     * Handlers match this exact instance with ==, so soul damage must always be dealt through SOUL
     * itself; another source with the same name is not treated as a soul kill.
     */
    public static final DamageSource SOUL = new DamageSource("zendalin.soul") {
        {
            func_76348_h();
            func_76359_i();
            func_151518_m();
        }
    };

    // === Use-to-bind ===
    // Right-clicking an amphithere with a crystal feather is handled here and the
    // interaction is canceled with SUCCESS so nothing else processes it.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.func_77973_b() instanceof ItemCrystalFeather)
                || !(event.getTarget() instanceof EntityAmphithere)) return;

        // Fires on both sides; cancel on both, do the real work on the server only.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
        if (event.getWorld().field_72995_K) return;
        ItemCrystalFeather.useOnAmphithere(stack, event.getEntityPlayer(), (EntityAmphithere) event.getTarget());
    }

    // === Deaths: amphi dying (break bond + kill its tamer) or player dying ===
    // LOWEST so it runs after other death listeners.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        EntityLivingBase dead = event.getEntityLiving();
        if (dead.field_70170_p.field_72995_K) return;
        SoulBindData data = SoulBindData.get(dead.field_70170_p);

        if (dead instanceof EntityAmphithere) {
            UUID amphiId = dead.func_110124_au();
            // breakBond removes the bond and returns its former owner, or null if the amphi was
            // not bound; doom state is read separately.
            UUID ownerId = data.breakBond(amphiId);
            boolean wasDoomed = data.isDoomed(amphiId);
            // An amphi that was neither bound nor doomed keeps no record; a bound or a doomed one
            // is marked dead.
            if (ownerId == null && !wasDoomed) return; // neither bound nor doomed
            data.markDead(amphiId);
            ((IAmphithereData) dead).amphiMod_master$setBounded(false);
            // A soul kill never takes the owner with it.
            if (ownerId == null || event.getSource() == SOUL) return;
            // An owner not found among the server's players is not killed.
            EntityPlayer owner = findPlayer(dead.field_70170_p.func_73046_m(), ownerId);
            if (owner != null) soulKill(owner);
            return;
        }

        if (dead instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) dead;
            MinecraftServer server = player.field_70170_p.func_73046_m();
            InventoryPlayer inv = player.field_71071_by;
            // Vanish every feather in the inventory that is bound to this player.
            for (int i = 0; i < inv.func_70302_i_(); i++) {
                ItemStack s = inv.func_70301_a(i);
                if (isOwnBoundFeather(s, player)) {
                    vanishFeather(s, data);
                    // Emptying the slot takes the feather out of the inventory together with its
                    // bond.
                    inv.func_70299_a(i, ItemStack.field_190927_a);
                }
            }
            // The stack held on the cursor as well.
            ItemStack onCursor = inv.func_70445_o();
            if (isOwnBoundFeather(onCursor, player)) {
                vanishFeather(onCursor, data);
                inv.func_70437_b(ItemStack.field_190927_a);
            }
            // Doom every amphi bonded to them. Dropping the bond first keeps the
            // kill from re-triggering tamer death; a loaded, live one is soulKilled now.
            for (UUID amphiId : data.amphisBoundTo(player.func_110124_au())) {
                data.breakBond(amphiId);
                data.doom(amphiId);
                // An amphi not found now stays doomed and is soul-killed by the periodic check
                // once it updates while still flagged bound.
                Entity amphi = server == null ? null : server.func_175576_a(amphiId);
                if (amphi instanceof EntityAmphithere && !amphi.field_70128_L)
                    soulKill((EntityAmphithere) amphi);
            }
        }
    }

    /** A feather bound to THIS player. */
    private static boolean isOwnBoundFeather(ItemStack s, EntityPlayer player) {
        return s.func_77973_b() instanceof ItemCrystalFeather
                && ItemCrystalFeather.isBound(s)
                && player.func_110124_au().equals(ItemCrystalFeather.getBondOwner(s));
    }

    /** Breaks the bond of the amphi held in the feather and flags it dead. */
    private static void vanishFeather(ItemStack s, SoulBindData data) {
        UUID amphiId = ItemCrystalFeather.getBoundAmphi(s);
        if (amphiId != null && ItemCrystalFeather.holdsAmphi(s)) {
            data.breakBond(amphiId);
            data.markDead(amphiId);
        }
    }

    // === Doomed amphis are soulKilled, checked once a second ===
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase e = event.getEntityLiving();
        // Only every 20th tick of the entity's age is checked, about once a second.
        if (e.field_70170_p.field_72995_K || !(e instanceof EntityAmphithere) || e.field_70173_aa % 20 != 0) return;
        if (!((IAmphithereData) e).amphiMod_master$getBounded()) return; // only bound amphis are checked
        if (SoulBindData.get(e.field_70170_p).isDoomed(e.func_110124_au())) soulKill(e);
    }

    // === Soul-killed amphis drop nothing ===
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDrops(LivingDropsEvent event) {
        // Both clearing the list and canceling leave a soul-killed amphithere with no drops.
        if (event.getEntityLiving() instanceof EntityAmphithere && event.getSource() == SOUL) {
            event.getDrops().clear();
            event.setCanceled(true);
        }
    }

    private static EntityPlayer findPlayer(MinecraftServer server, UUID id) {
        // With no server, no player is found.
        return server == null ? null : server.func_184103_al().func_177451_a(id);
    }

    /**
     * Kills the target with the soul damage source. If the hit did not take,
     * health is set to zero and the death is run directly.
     */
    public static void soulKill(EntityLivingBase target) {
        // An entity already dead or at zero health is skipped, so its death never runs twice.
        if (target.field_70128_L || target.func_110143_aJ() <= 0) return;
        target.field_70172_ad = 0; // clear invulnerability frames so the hit lands
        // The largest float value exceeds any health the target can have.
        target.func_70097_a(SOUL, Float.MAX_VALUE);
        if (!target.field_70128_L && target.func_110143_aJ() > 0) {
            // The hit was survived - force the death.
            target.func_70606_j(0);
            target.func_70645_a(SOUL);
        }
    }
}
