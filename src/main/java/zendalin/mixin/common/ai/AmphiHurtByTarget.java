package zendalin.mixin.common.ai;

import com.github.alexthe666.iceandfire.entity.EntityAmphithere;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityAmphithere.class)
public abstract class AmphiHurtByTarget {

    /**
     * Set only when this mixin woke the amphithere, so only a wake-up made here is undone later,
     * never a command the player gave.
     */
    @Unique
    private boolean zendaLin$wasDefending = false;

    @Inject(method = "onUpdate", at = @At(value = "TAIL"))
    void onUpdate(CallbackInfo ci) {
        EntityAmphithere amphi = (EntityAmphithere) (Object) this;
        if (amphi.field_70170_p.field_72995_K) return;
        // Runs only for a tamed amphithere that is not being ridden.
        if (!amphi.func_70909_n() || amphi.func_184207_aI() == true) return;

        // The owner is cast to EntityPlayer unchecked; an owner of any other entity type throws
        // ClassCastException.
        EntityPlayer owner = (EntityPlayer) amphi.func_70902_q();
        if (owner == null) return;

        EntityLivingBase revengeTarget = amphi.func_70643_av();
        if (revengeTarget == null) {
            // the attacker is gone, so go back to sitting
            if (zendaLin$wasDefending) {
                // The flag is cleared before the command changes, so the reset happens once per
                // defence.
                zendaLin$wasDefending = false;
                amphi.func_70624_b(null);
                amphi.setCommand(1);
            }
            return;
        }
        // Other amphitheres, its owner, and whatever carries its owner as a passenger never start a
        // defence.
        if (revengeTarget instanceof EntityAmphithere || amphi.func_152114_e(revengeTarget) || revengeTarget.func_184196_w(owner)) return;

        //defending owner when sitting!
        boolean shouldStartDefending = amphi.getCommand() == 1 && zendaLin$wasDefending == false && amphi.func_70068_e(owner) >= 121 && revengeTarget != null && revengeTarget.func_70089_S() == true;
        if (shouldStartDefending) {
            zendaLin$wasDefending = true;
            amphi.setCommand(0); // make amphithere wake up
            amphi.func_70624_b(revengeTarget); // set the target to the attacker
        }

        boolean shouldStopDefending = zendaLin$wasDefending == true && (revengeTarget == null || revengeTarget.func_70089_S() == false);
        if (shouldStopDefending) {
            zendaLin$wasDefending = false;
            amphi.func_70624_b(null); // clear the target
            amphi.setCommand(1); // return amphi to sit mode
        }
    }
}
