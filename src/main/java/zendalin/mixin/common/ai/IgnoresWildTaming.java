package zendalin.mixin.common.ai;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stops an amphithere from attacking its owner or amphitheres on its owner's team.*/

@Mixin(EntityAmphithere.class)
public abstract class IgnoresWildTaming extends EntityTameable {

    public IgnoresWildTaming(World world) {
        super(world);
    }

    /**
     * Returning false rules the target out; any other target is left to EntityTameable's check.
     */
    @Override
    @Unique
    public boolean func_142018_a(EntityLivingBase target, EntityLivingBase owner) {
        EntityAmphithere amphi = (EntityAmphithere) (Object) this;
        // An amphithere carrying the owner as a passenger is skipped.
        if (target instanceof EntityAmphithere && target.func_184196_w(owner)) return false;
        // A player target is skipped when it is this amphithere's owner.
        if (target instanceof EntityPlayer && amphi.func_152114_e(target)) return false;
        return super.func_142018_a(target, owner);
    }
}
