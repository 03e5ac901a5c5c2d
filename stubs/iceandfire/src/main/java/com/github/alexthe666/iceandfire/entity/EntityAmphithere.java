// Stand-in for Ice and Fire (both editions): the amphithere. Variant (0 to 4, its five colours),
// command (0 awake, 1 sitting, 2 a third mode), flight with its wing, dive and ground progress, the
// orbit flight AI, breeding, its first spawn, riding, its attacks and its loot (1 to 3 amphithere
// feathers).
package com.github.alexthe666.iceandfire.entity;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public class EntityAmphithere extends EntityTameable {
    public static final Item AMPHITHERE_FEATHER = new Item().setRegistryName("iceandfire", "amphithere_feather");

    static {
        EntityRegistry.registerModEntity(new ResourceLocation("iceandfire", "amphithere"), EntityAmphithere.class, "amphithere", 0, null, 64, 1, true);
    }

    /** 0 to 10: wings beating; 0 to 10: diving; 0 (in the air) to 20 (on the ground). */
    public float flapProgress, diveProgress, groundProgress = 20F;
    /** The point the flight circles around, and the AI that picks the next point on that circle. */
    public BlockPos orbitPos;
    public final AIFlyCircle flyCircle = new AIFlyCircle();
    private int variant, command, flapTicks, attackCooldown;
    private boolean flying;

    public EntityAmphithere(World world) {
        super(world);
        maxHealth = 50F;
        func_70606_j(maxHealth);
    }

    public int getVariant() { return variant; }
    public void setVariant(int variant) { this.variant = variant; }
    public int getCommand() { return command; }

    public void setCommand(int command) {
        this.command = command;
        func_70904_g(command == 1);
    }

    public boolean isFlying() { return flying; }
    public void setFlying(boolean flying) { this.flying = flying; }

    /** One wing beat. */
    public void flapWings() { flapTicks = 20; }

    /** A random point on a circle of 2 to 10 blocks around the orbit centre, up to 3 blocks above it. */
    public static BlockPos getPositionInOrbit(EntityAmphithere amphi, World world, BlockPos orbit, Random rand) {
        double angle = rand.nextDouble() * Math.PI * 2, radius = 2 + rand.nextInt(9);
        return new BlockPos(orbit.func_177958_n() + radius * Math.cos(angle), orbit.func_177956_o() + rand.nextInt(4), orbit.func_177952_p() + radius * Math.sin(angle));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        groundProgress = step(groundProgress, flying ? 0F : 20F);
        flapProgress = step(flapProgress, flapTicks-- > 0 || (flying && field_70181_x > 0) ? 10F : 0F);
        diveProgress = step(diveProgress, flying && field_70125_A > 20 ? 10F : 0F);
        if (flying && orbitPos != null) flyCircle.func_75246_d();

        // The attacks, once a second on a target within 4 blocks: on the ground a bite or, one time
        // in three, a tail whip; in flight a dive strike while diving, else the flight attack (the
        // fourth attackEntityFrom call here). The method has one return, at its end.
        EntityLivingBase target = func_70638_az();
        if (!field_70170_p.field_72995_K && target != null && target.func_70089_S() && attackCooldown-- <= 0 && func_70068_e(target) <= 16) {
            attackCooldown = 20;
            if (!flying) {
                if (field_70146_Z.nextInt(3) > 0) target.func_70097_a(DamageSource.func_76358_a(this), 4F);
                else target.func_70097_a(DamageSource.func_76358_a(this), 3F);
            } else if (diveProgress > 5) {
                target.func_70097_a(DamageSource.func_76358_a(this), 6F);
            } else {
                target.func_70097_a(DamageSource.func_76358_a(this), 4F);
            }
        }
    }

    private static float step(float value, float target) {
        return value < target ? Math.min(target, value + 1F) : Math.max(target, value - 1F);
    }

    @Override
    public boolean func_70652_k(Entity target) { return target.func_70097_a(DamageSource.func_76358_a(this), 4F); }

    /** The owner with an empty hand cycles the command. */
    @Override
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        if (func_152114_e(player) && player.func_184586_b(hand).func_190926_b()) {
            setCommand((command + 1) % 3);
            return true;
        }
        return super.func_184645_a(player, hand);
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable ageable) { return new EntityAmphithere(field_70170_p); }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingData) {
        setVariant(field_70146_Z.nextInt(5));
        return super.func_180482_a(difficulty, livingData);
    }

    @Override
    public void func_184232_k(Entity passenger) {
        if (func_184196_w(passenger)) passenger.func_70107_b(field_70165_t, field_70163_u + 0.9D, field_70161_v);
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        func_70099_a(new ItemStack(AMPHITHERE_FEATHER, 1 + field_70146_Z.nextInt(3)), 0F);
    }

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Variant", variant);
        nbt.func_74768_a("Command", command);
        nbt.func_74757_a("Flying", flying);
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        variant = nbt.func_74762_e("Variant");
        setCommand(nbt.func_74762_e("Command"));
        flying = nbt.func_74767_n("Flying");
    }

    /** Flies circles around the orbit centre: each update picks the next point on the circle. */
    public class AIFlyCircle extends EntityAIBase {
        public BlockPos target;

        @Override
        public void func_75246_d() {
            target = getPositionInOrbit(EntityAmphithere.this, field_70170_p, orbitPos, field_70146_Z);
            func_70661_as().target = target;
        }
    }
}
