/*
 * Soul-binds one tamed Amphithere to its owner through a "SoulBind" sub-compound in the stack's
 * NBT. That compound holds the amphi and owner UUIDs, plus the serialized entity under "Stored"
 * and its custom name under "Name" while the entity is captured. useOnAmphithere is the entity-use
 * path: it writes the binding, records it in the world's SoulBindData and on the entity through
 * IAmphithereData, then calls storeAmphi. The block-use override reads the same compound either to
 * respawn the stored entity or to move the loaded one. Both that override and the inventory tick
 * consult shatterIfLost, which consumes the stack once SoulBindData reports the bound UUID lost.
 */
package zendalin.item;

import zendalin.ZendaLin;
import zendalin.handlers.ModItemRegistry;
import zendalin.util.IAmphithereData;
import zendalin.util.SoulBindData;
import zendalin.util.UsefulStuff;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Crystal Feather — soul-bind a tamed Amphithere:
 * <ul>
 *   <li>use on an unbound Amphithere you own to bind it and store it in the feather at once;</li>
 *   <li>use on the bound Amphithere again to <em>store</em> it into the feather (it vanishes into it);</li>
 *   <li>use on a block face to <em>release</em> the stored Amphithere, or to summon the bound one
 *       if it is loaded in the same world.</li>
 * </ul>
 *
 * {@link #shatterIfLost} destroys the feather once its bound Amphithere is reported lost by
 * {@link SoulBindData}.
 */
public class ItemCrystalFeather extends Item {

    /**
     * Key of the sub-compound that holds every binding value; isBound, holdsAmphi, storedName and
     * the two UUID getters all read through bindTag with this key.
     */
    private static final String TAG = "SoulBind";

    /**
     * Prefix for the translation keys of status messages; each call appends a suffix such as
     * "not_tamed", "released" or "shattered".
     */
    private static final String MSG = "zendalin.crystal_feather.msg.";

    /**
     * Construction queues this instance in ModItemRegistry.itemsToRegister as a side effect, so
     * each call adds one more entry to that list.
     */
    public ItemCrystalFeather(String name, CreativeTabs tab) {
        setRegistryName("zendalin", name);
        func_77655_b(ZendaLin.modIdWithDot + name);
        func_77637_a(tab);
        func_77625_d(1);
        ModItemRegistry.itemsToRegister.add(this);
    }

    // ---------------------------------------------------------------- bind tag

    @Nullable
    private static NBTTagCompound bindTag(ItemStack stack) {
        // Gives null both when the stack has no tag and when the tag lacks the SoulBind entry, so
        // callers need only one null check.
        NBTTagCompound tag = stack.func_77978_p();
        return tag != null && tag.func_74764_b(TAG) ? tag.func_74775_l(TAG) : null;
    }

    public static boolean isBound(ItemStack stack) {
        NBTTagCompound t = bindTag(stack);
        // A stack counts as bound only when the sub-compound holds an "Amphi" UUID; an "Owner"
        // entry alone does not make it bound.
        return t != null && t.func_186855_b("Amphi");
    }

    @Nullable
    public static UUID getBoundAmphi(ItemStack stack) {
        NBTTagCompound t = bindTag(stack);
        return t != null && t.func_186855_b("Amphi") ? t.func_186857_a("Amphi") : null;
    }

    @Nullable
    public static UUID getBondOwner(ItemStack stack) {
        NBTTagCompound t = bindTag(stack);
        return t != null && t.func_186855_b("Owner") ? t.func_186857_a("Owner") : null;
    }

    public static boolean holdsAmphi(ItemStack stack) {
        NBTTagCompound t = bindTag(stack);
        // Only the presence of "Stored" marks the feather as holding the entity. Release removes
        // that key but keeps Amphi and Owner, so a stack can be bound yet empty.
        return t != null && t.func_74764_b("Stored");
    }

    private static String storedName(ItemStack stack) {
        NBTTagCompound t = bindTag(stack);
        // Gives an empty string for an unbound stack. storeAmphi also writes an empty string when
        // the amphi has no custom name, and the tooltip replaces an empty result with the
        // localized entity name.
        return t == null ? "" : t.func_74779_i("Name");
    }

    /** A stored amphi's "name": its custom name if set, else the localized entity name. */
    private static ITextComponent nameComponent(String customName) {
        return customName.isEmpty()
                ? new TextComponentTranslation("entity." + ZendaLin.modIdWithDot + "amphithere.name")
                : new TextComponentString(customName);
    }

    // ---------------------------------------------------------------- bind / store (entity use)

    /**
     * Handles the player using the feather on an Amphithere: binds and stores it, or stores an
     * already bound one. Always returns {@code true}.
     */
    public static boolean useOnAmphithere(ItemStack stack, EntityPlayer player, EntityAmphithere amphi) {
        // Checks run in a fixed order: tamed, then ownership, then binding state. Every rejection
        // sends a status message and still returns true, so the caller sees the interaction as
        // handled either way.
        World world = player.field_70170_p;
        if (!amphi.func_70909_n()) {
            player.func_146105_b(new TextComponentTranslation(MSG + "not_tamed"), true);
            return true;
        }
        if (!amphi.func_152114_e(player)) {
            player.func_146105_b(new TextComponentTranslation(MSG + "not_owner"), true);
            return true;
        }
        SoulBindData data = SoulBindData.get(world);
        UUID amphiId = amphi.func_110124_au();

        // For an unbound feather, the bind is refused if either the world data or the entity's own
        // flag already marks this amphi as bound, so one amphi cannot be tied to a second feather.
        if (!isBound(stack)) {
            if (data.isBound(amphiId) || ((IAmphithereData) amphi).amphiMod_master$getBounded()) {
                player.func_146105_b(new TextComponentTranslation(MSG + "already_bound"), true);
                return true;
            }
            // The owner is the using player's UUID, and the block-use path later compares against
            // it before any release or summon.
            NBTTagCompound t = new NBTTagCompound();
            t.func_186854_a("Amphi", amphiId);
            t.func_186854_a("Owner", player.func_110124_au());
            // The stack may have no tag yet, so one is created before the SoulBind compound is put
            // into it.
            if (!stack.func_77942_o()) {
                stack.func_77982_d(new NBTTagCompound());
            }
            stack.func_77978_p().func_74782_a(TAG, t);
            ((IAmphithereData) amphi).amphiMod_master$setBounded(true);
            // The bond now lives in three places: the stack tag, the entity flag and SoulBindData.
            // Later checks read different ones, so all three have to stay in step.
            data.bind(amphiId, player.func_110124_au());
            // The display name is taken before storeAmphi runs, so the message names the entity as
            // it was before capture.
            ITextComponent name = amphi.func_145748_c_();
            storeAmphi(stack, amphi); // immediately bind-and-store
            player.func_146105_b(new TextComponentTranslation(MSG + "bound", name), true);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_190021_aL, SoundCategory.PLAYERS, 1.0f, 1.4f);
            return true;
        }

        // Already bound: must be the same owner and the same amphi.
        if (!player.func_110124_au().equals(getBondOwner(stack))) {
            player.func_146105_b(new TextComponentTranslation(MSG + "not_your_feather"), true);
            return true;
        }
        if (!amphiId.equals(getBoundAmphi(stack))) {
            player.func_146105_b(new TextComponentTranslation(MSG + "other_amphi"), true);
            return true;
        }
        if (holdsAmphi(stack)) {
            return true; // already stored; nothing to do
        }
        ITextComponent name = amphi.func_145748_c_();
        storeAmphi(stack, amphi);
        player.func_146105_b(new TextComponentTranslation(MSG + "stored", name), true);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187534_aX, SoundCategory.PLAYERS, 0.8f, 1.3f);
        return true;
    }

    /** Captures the amphi into the feather ("sealed in crystal"), then discards the live entity. */
    private static void storeAmphi(ItemStack stack, EntityAmphithere amphi) {
        // The entity's state is reset through several calls before it is written out, so the saved
        // compound reflects that reset state.
        amphi.func_184226_ay();
        amphi.func_184210_p();
        if (amphi.func_110167_bD()) amphi.func_110160_i(true, true);
        amphi.func_70661_as().func_75499_g();
        amphi.field_70143_R = 0;
        NBTTagCompound entityTag = new NBTTagCompound();
        // If writing fails, the method returns before removing anything, so the entity stays in
        // the world and holdsAmphi stays false.
        if (!amphi.func_70039_c(entityTag)) {
            return;
        }
        NBTTagCompound t = bindTag(stack);
        if (t == null) {
            return;
        }
        t.func_74782_a("Stored", entityTag);
        // An empty string records "no custom name"; the tooltip turns that into the localized
        // entity name.
        t.func_74778_a("Name", amphi.func_145818_k_() ? amphi.func_95999_t() : "");
        // Removal happens only after the compound has been put into the tag, so a failed write
        // never discards the live entity.
        amphi.func_70106_y();
    }

    // ---------------------------------------------------------------- release / summon (block use)

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
                                      EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Unbound feathers return PASS and leave the click to other handlers. On the client, a
        // bound feather returns SUCCESS without acting, and the server does the actual work.
        ItemStack stack = player.func_184586_b(hand);
        if (!isBound(stack)) {
            return EnumActionResult.PASS;
        }
        if (world.field_72995_K) {
            return EnumActionResult.SUCCESS;
        }
        if (!player.func_110124_au().equals(getBondOwner(stack))) {
            player.func_146105_b(new TextComponentTranslation(MSG + "not_your_feather"), true);
            return EnumActionResult.FAIL;
        }

        // The lost check runs before release or summon, so a feather whose amphi is gone is
        // consumed instead of acting.
        if (shatterIfLost(stack, player)) {
            return EnumActionResult.SUCCESS; // the feather is gone
        }

        // The target is the neighbouring block on the clicked side, centred horizontally. For a
        // neighbour at (10, 65, -3), the entity is placed at x 10.5, y 65, z -2.5.
        BlockPos spot = pos.func_177972_a(facing);
        double x = spot.func_177958_n() + 0.5d, y = spot.func_177956_o(), z = spot.func_177952_p() + 0.5d;

        if (holdsAmphi(stack)) {
            // Release the stored Amphithere.
            NBTTagCompound t = bindTag(stack);
            // The entity is rebuilt from the saved compound. A null result or any non-Amphithere
            // fails before the tag is touched, so the stored data remains for another attempt.
            Entity entity = EntityList.func_75615_a(t.func_74775_l("Stored"), world);
            if (!(entity instanceof EntityAmphithere)) {
                player.func_146105_b(new TextComponentTranslation(MSG + "release_failed"), true);
                return EnumActionResult.FAIL;
            }
            // Placement and the zeroed fields reset where the rebuilt entity appears and the
            // movement state it would otherwise carry from the saved compound.
            entity.func_70012_b(x, y, z, player.field_70177_z, 0f);
            entity.field_70159_w = 0d;
            entity.field_70181_x = 0d;
            entity.field_70179_y = 0d;
            entity.field_70143_R = 0f;
            // Re-assert the bounded flag before the entity re-enters the world.
            ((IAmphithereData) entity).amphiMod_master$setBounded(true);
            // "Stored" is removed only after the world accepts the entity; if spawning fails, the
            // feather keeps its stored copy.
            if (!world.func_72838_d(entity)) {
                player.func_146105_b(new TextComponentTranslation(MSG + "release_failed"), true);
                return EnumActionResult.FAIL;
            }
            t.func_82580_o("Stored"); // feather is now empty; binding stays
            player.func_146105_b(new TextComponentTranslation(MSG + "released", entity.func_145748_c_()), true);
            world.func_184148_a(null, x, y, z, SoundEvents.field_187534_aX, SoundCategory.PLAYERS, 0.8f, 1.1f);
            player.func_184609_a(hand);
            return EnumActionResult.SUCCESS;
        }

        // Summon: only moves an amphi that is currently loaded in this world.
        UUID amphiId = getBoundAmphi(stack);
        // The bound amphi is looked up by UUID through the server. A null server, a result that is
        // not an Amphithere, a set field_70128_L, or an entity whose world is not this one all
        // give not_found, so only an amphi loaded in this same world is moved.
        Entity entity = world.func_73046_m() == null ? null
                : world.func_73046_m().func_175576_a(amphiId);
        if (!(entity instanceof EntityAmphithere) || entity.field_70128_L || entity.field_70170_p != world) {
            player.func_146105_b(new TextComponentTranslation(MSG + "not_found"), true);
            return EnumActionResult.FAIL;
        }
        // Uses the same reset and placement steps as the release path, applied to the live entity
        // instead of a rebuilt one.
        entity.func_184226_ay();
        entity.func_184210_p();
        ((EntityAmphithere) entity).func_70661_as().func_75499_g();
        entity.func_70012_b(x, y, z, player.field_70177_z, 0f);
        entity.field_70159_w = 0d;
        entity.field_70181_x = 0d;
        entity.field_70179_y = 0d;
        entity.field_70143_R = 0f;
        player.func_146105_b(new TextComponentTranslation(MSG + "summoned", entity.func_145748_c_()), true);
        world.func_184148_a(null, x, y, z, SoundEvents.field_187534_aX, SoundCategory.PLAYERS, 1.0f, 1.0f);
        player.func_184609_a(hand);
        return EnumActionResult.SUCCESS;
    }

    // ---------------------------------------------------------------- safety net

    /**
     * If the bound Amphithere is reported lost (see {@link SoulBindData#isLost}), destroy the feather.
     * Only acts on the server.
     *
     * @return {@code true} if the feather was just shattered (caller should stop acting)
     */
    public static boolean shatterIfLost(ItemStack stack, EntityPlayer holder) {
        // Returns false without acting for an unbound stack or on the client, so the inventory
        // tick can call it on every qualifying tick without extra guards.
        UUID amphiId = getBoundAmphi(stack);
        if (amphiId == null || holder.field_70170_p.field_72995_K) {
            return false;
        }
        if (!SoulBindData.get(holder.field_70170_p).isLost(amphiId)) {
            return false;
        }
        // Shrinking by one removes the feather from its stack; returning true tells the block-use
        // path to stop before it releases or summons.
        stack.func_190918_g(1);
        holder.func_146105_b(new TextComponentTranslation(MSG + "shattered"), false);
        holder.field_70170_p.func_184148_a(null, holder.field_70165_t, holder.field_70163_u, holder.field_70161_v,
                SoundEvents.field_187561_bM, SoundCategory.PLAYERS, 1.0f, 1.0f);
        return true;
    }

    /** Once a second while in a player's inventory, check whether the bound amphi is lost. */
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean isSelected) {
        // Acts only on the server, only for player holders, and only when the holder's
        // field_70173_aa is a multiple of 20 (0, 20, 40 …), which limits how often SoulBindData is
        // queried.
        if (!world.field_72995_K && entity instanceof EntityPlayer && entity.field_70173_aa % 20 == 0
                && isBound(stack)) {
            shatterIfLost(stack, (EntityPlayer) entity);
        }
    }

    // ---------------------------------------------------------------- immortality & client

    /** Bound feathers never despawn when dropped. */
    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        // Unbound feathers keep the superclass lifespan.
        return isBound(stack) ? Integer.MAX_VALUE : super.getEntityLifespan(stack, world);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip,
                               ITooltipFlag flagIn) {
        // Bound stacks show the stored name, or the localized amphi name when storedName gives an
        // empty string. Both branches end with the same empty_1 line.
        if (isBound(stack)) {
            String name = storedName(stack);
            if (name.isEmpty()) {
                name = UsefulStuff.translateToLocal("entity." + ZendaLin.modIdWithDot + "amphithere.name");
            }
            tooltip.add(TextFormatting.AQUA + I18n.func_135052_a(
                    "zendalin.crystal_feather.bound_name", name));
            tooltip.add(TextFormatting.GRAY + UsefulStuff.translateToLocal("zendalin.crystal_feather.bound_desc"));
            tooltip.add(TextFormatting.RED + UsefulStuff.translateToLocal("zendalin.crystal_feather.empty_1"));
        } else {
            tooltip.add(TextFormatting.GRAY + UsefulStuff.translateToLocal("zendalin.crystal_feather.empty_0"));
            tooltip.add(TextFormatting.RED + UsefulStuff.translateToLocal("zendalin.crystal_feather.empty_1"));
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack) {
        // Follows isBound, so this visual flag changes as soon as a binding is written.
        return isBound(stack);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        // Every feather stack reports EPIC, whether bound or not.
        return EnumRarity.EPIC;
    }
}
