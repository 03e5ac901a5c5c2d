// Stand-in for Minecraft 1.12.2: a kind of damage and who dealt it.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public static final DamageSource field_76372_a = new DamageSource("inFire");
    public static final DamageSource field_76369_e = new DamageSource("freeze");
    public static final DamageSource field_76376_m = new DamageSource("magic");
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");

    public final String field_76373_n;
    public boolean bypassesArmor, canHarmInCreative, absolute;

    public DamageSource(String damageType) { this.field_76373_n = damageType; }

    /** Damage dealt by a mob or a player; its true source is that entity. */
    public static DamageSource func_76358_a(Entity attacker) {
        return new DamageSource("mob") {
            @Override public Entity func_76346_g() { return attacker; }
        };
    }

    public Entity func_76346_g() { return null; }
    public String func_76355_l() { return field_76373_n; }
    protected DamageSource func_76348_h() { bypassesArmor = true; return this; }
    protected DamageSource func_76359_i() { canHarmInCreative = true; return this; }
    protected DamageSource func_151518_m() { absolute = true; return this; }
}
