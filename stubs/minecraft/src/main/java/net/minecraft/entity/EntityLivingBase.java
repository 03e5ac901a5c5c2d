// Stand-in for Minecraft 1.12.2: a living entity: health, hurt frames, effects, equipment, revenge target, death with Forge's events.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class EntityLivingBase extends Entity {
    public float field_70761_aq, field_70760_ar;
    public boolean field_70729_aU;
    protected float maxHealth = 20F;
    private float health = maxHealth;
    private EntityLivingBase revengeTarget, lastAttacked;
    private int revengeTimer, lastAttackedTime;
    private final Map<Potion, PotionEffect> effects = new HashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);

    public EntityLivingBase(World world) { super(world); }

    @Override protected void func_70088_a() {}

    public float func_110143_aJ() { return health; }
    public void func_70606_j(float value) { health = Math.max(0F, Math.min(value, maxHealth)); }
    public Random func_70681_au() { return field_70146_Z; }
    public EnumCreatureAttribute func_70668_bt() { return EnumCreatureAttribute.UNDEFINED; }
    @Override public boolean func_70089_S() { return !field_70128_L && health > 0; }

    /** Posts LivingUpdateEvent, then counts down hurt frames, effects and the revenge timer. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        field_70760_ar = field_70761_aq;
        if (field_70172_ad > 0) field_70172_ad--;
        effects.values().removeIf(effect -> !effect.func_76455_a());
        // A revenge target is forgotten 100 ticks after the last hit.
        if (revengeTarget != null && field_70173_aa - revengeTimer > 100) revengeTarget = null;
        func_70636_d();
    }

    /** The entity's own living logic, each tick. */
    public void func_70636_d() {}

    // ---------------------------------------------------------------- damage and death

    /** Lands unless on the client, dead or within hurt frames; a death posts LivingDeathEvent. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Every hit inside the 20 hurt ticks is refused, and the full amount lands with no armour,
        // unlike Minecraft, which first posts LivingAttackEvent and lets a larger hit through once
        // half the hurt frames have passed.
        if (field_70170_p.field_72995_K || field_70729_aU || health <= 0 || field_70172_ad > 0) return false;
        field_70172_ad = 20;
        if (source.func_76346_g() instanceof EntityLivingBase) func_70604_c((EntityLivingBase) source.func_76346_g());
        func_70606_j(health - amount);
        if (health <= 0) func_70645_a(source);
        return true;
    }

    public void func_70645_a(DamageSource source) {
        if (field_70729_aU || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        field_70729_aU = true;
        if (!field_70170_p.field_72995_K) {
            capturedDrops = new ArrayList<>();
            // Loot here always counts as a recent hit with no looting, unlike Minecraft, which
            // takes both from the fight.
            func_70628_a(true, 0);
            ArrayList<EntityItem> drops = capturedDrops;
            capturedDrops = null;
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true)))
                for (EntityItem item : drops) field_70170_p.func_72838_d(item);
        }
        // The entity is removed at once, unlike Minecraft, which removes a dead mob after its
        // 20-tick death animation.
        func_70106_y();
    }

    /** Drops this entity's loot; none unless a kind of entity says so. */
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {}

    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio) {
        double length = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (length == 0) return;
        // The push is scaled by 0.4 and lifts even off the ground, unlike Minecraft, which halves
        // the old motion, pushes by the full strength and lifts only on the ground.
        field_70159_w -= xRatio / length * strength * 0.4D;
        field_70179_y -= zRatio / length * strength * 0.4D;
        field_70181_x = Math.min(0.4D, field_70181_x / 2 + strength * 0.4D);
    }

    public boolean func_70652_k(Entity target) { return false; }

    public EntityLivingBase func_70643_av() { return revengeTarget; }

    public void func_70604_c(EntityLivingBase target) {
        revengeTarget = target;
        revengeTimer = field_70173_aa;
    }

    public int func_142015_aE() { return revengeTimer; }
    public EntityLivingBase func_110144_aD() { return lastAttacked; }
    public int func_142013_aG() { return lastAttackedTime; }

    /** Remembers whom this entity last attacked, and when. */
    public void func_130011_c(Entity target) {
        lastAttacked = target instanceof EntityLivingBase ? (EntityLivingBase) target : null;
        lastAttackedTime = field_70173_aa;
    }

    // ---------------------------------------------------------------- effects

    public void func_70690_d(PotionEffect effect) { effects.put(effect.func_188419_a(), effect); }
    public boolean func_70644_a(Potion potion) { return effects.containsKey(potion); }
    public PotionEffect func_70660_b(Potion potion) { return effects.get(potion); }
    public void func_184589_d(Potion potion) { effects.remove(potion); }

    // ---------------------------------------------------------------- equipment

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }

    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    public void func_184609_a(EnumHand hand) {}

    @Override
    protected void func_70014_b(NBTTagCompound nbt) { nbt.func_74776_a("Health", health); }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) { if (nbt.func_74764_b("Health")) health = nbt.func_74760_g("Health"); }
}
