// Stand-in for Minecraft 1.12.2: an entity in a world, with its position, rotation, riders and saved data.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public abstract class Entity {
    private static int nextEntityID;

    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public float field_70143_R;
    public boolean field_70128_L;
    public int field_70173_aa;
    public int field_70172_ad;
    protected Random field_70146_Z = new Random();
    protected UUID field_96093_i = UUID.randomUUID();
    private final int entityId = nextEntityID++;
    private String customName = "";
    private int fire;
    private Entity ridingEntity;
    private final List<Entity> riddenByEntities = new ArrayList<>();
    /** While set, dropped items are collected here instead of joining the world. */
    public ArrayList<EntityItem> capturedDrops;

    public Entity(World world) {
        field_70170_p = world;
        func_70088_a();
    }

    /** Registers the entity's synced data; called from the constructor, before a subclass's fields are set. */
    protected abstract void func_70088_a();

    public World func_130014_f_() { return field_70170_p; }
    public int func_145782_y() { return entityId; }
    public UUID func_110124_au() { return field_96093_i; }
    public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }
    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }
    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        field_70177_z = field_70126_B = yaw;
        field_70125_A = field_70127_C = pitch;
    }

    public double func_70068_e(Entity other) {
        double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    /** One tick of this entity. */
    public void func_70071_h_() {
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
        // Fire only counts down here; Minecraft also burns the entity every 20 ticks.
        if (fire > 0) fire--;
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, SoundCategory.NEUTRAL, volume, pitch);
    }

    /**
     * This ignores the Fire Protection enchantment, which in Minecraft shortens the burn time for
     * a living entity.
     */
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }
    /**
     * There is no fire-immunity check, unlike Minecraft, where a fire-immune entity never reports
     * burning.
     */
    public boolean func_70027_ad() { return fire > 0; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    // ---------------------------------------------------------------- riding

    public boolean func_184220_m(Entity vehicle) {
        // This refuses while already riding, where Minecraft dismounts first; it also skips
        // Minecraft's canBeRidden check.
        if (vehicle == this || ridingEntity != null) return false;
        ridingEntity = vehicle;
        vehicle.riddenByEntities.add(this);
        return true;
    }

    public void func_184210_p() {
        if (ridingEntity != null) ridingEntity.riddenByEntities.remove(this);
        ridingEntity = null;
    }

    public void func_184226_ay() { for (Entity rider : new ArrayList<>(riddenByEntities)) rider.func_184210_p(); }
    public List<Entity> func_184188_bt() { return riddenByEntities; }
    public boolean func_184207_aI() { return !riddenByEntities.isEmpty(); }
    public boolean func_184196_w(Entity entity) { return riddenByEntities.contains(entity); }
    /**
     * This gives the first rider, unlike Minecraft's base Entity, which returns null and leaves
     * this to subclasses.
     */
    public Entity func_184179_bs() { return riddenByEntities.isEmpty() ? null : riddenByEntities.get(0); }

    /** Places a rider on this entity. */
    public void func_184232_k(Entity passenger) {
        // This leaves out the passenger's own Y offset, which Minecraft adds.
        if (func_184196_w(passenger)) passenger.func_70107_b(field_70165_t, field_70163_u + field_70131_O * 0.75D, field_70161_v);
    }

    // ---------------------------------------------------------------- interaction and drops

    /** A player uses the held item on this entity. */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    /**
     * An empty stack still makes an item here; Minecraft returns null for it and otherwise sets a
     * pickup delay.
     */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        if (capturedDrops != null) capturedDrops.add(item);
        else field_70170_p.func_72838_d(item);
        return item;
    }

    // ---------------------------------------------------------------- names

    public void func_96094_a(String name) { customName = name; }
    public String func_95999_t() { return customName; }
    public boolean func_145818_k_() { return !customName.isEmpty(); }

    public ITextComponent func_145748_c_() {
        if (func_145818_k_()) return new TextComponentString(customName);
        ResourceLocation key = EntityList.func_191301_a(this);
        return new TextComponentTranslation("entity." + (key == null ? "generic" : key.func_110624_b() + "." + key.func_110623_a()) + ".name");
    }

    // ---------------------------------------------------------------- saved data

    /** Writes the id and the data; false for a dead, riding or unregistered entity. */
    public boolean func_70039_c(NBTTagCompound nbt) {
        ResourceLocation key = EntityList.func_191301_a(this);
        if (field_70128_L || key == null || ridingEntity != null) return false;
        nbt.func_74778_a("id", key.toString());
        func_189511_e(nbt);
        return true;
    }

    /**
     * Data is saved under its own keys such as PosX, not Minecraft's Pos and Rotation lists, and
     * motion, fire and air are skipped.
     */
    public NBTTagCompound func_189511_e(NBTTagCompound nbt) {
        nbt.func_74780_a("PosX", field_70165_t);
        nbt.func_74780_a("PosY", field_70163_u);
        nbt.func_74780_a("PosZ", field_70161_v);
        nbt.func_74776_a("Yaw", field_70177_z);
        nbt.func_74776_a("Pitch", field_70125_A);
        nbt.func_74776_a("FallDistance", field_70143_R);
        nbt.func_186854_a("UUID", field_96093_i);
        nbt.func_74778_a("CustomName", customName);
        func_70014_b(nbt);
        return nbt;
    }

    public void func_70020_e(NBTTagCompound nbt) {
        func_70012_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"), nbt.func_74760_g("Yaw"), nbt.func_74760_g("Pitch"));
        field_70143_R = nbt.func_74760_g("FallDistance");
        if (nbt.func_186855_b("UUID")) field_96093_i = nbt.func_186857_a("UUID");
        customName = nbt.func_74779_i("CustomName");
        func_70037_a(nbt);
    }

    protected abstract void func_70014_b(NBTTagCompound nbt);

    protected abstract void func_70037_a(NBTTagCompound nbt);
}
