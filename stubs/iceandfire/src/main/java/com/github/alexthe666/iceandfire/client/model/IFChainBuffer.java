// Stand-in for Ice and Fire (both editions): the swing, flap and wave buffers a model keeps for an entity's chain of
// parts. Each follows the change of the entity's body yaw, yaw or pitch over the tick, up to maxAngle,
// and after bufferTime ticks without change eases back by angleDecrement a tick.
package com.github.alexthe666.iceandfire.client.model;

import net.minecraft.entity.EntityLivingBase;

public class IFChainBuffer {
    private float yawVariation, prevYawVariation, pitchVariation, prevPitchVariation;
    private int yawTimer, pitchTimer;

    public void calculateChainSwingBuffer(float maxAngle, int bufferTime, float angleDecrement, float divisor, EntityLivingBase entity) {
        swing(maxAngle, bufferTime, angleDecrement, divisor, entity.field_70761_aq - entity.field_70760_ar);
    }

    public void calculateChainFlapBuffer(float maxAngle, int bufferTime, float angleDecrement, float divisor, EntityLivingBase entity) {
        swing(maxAngle, bufferTime, angleDecrement, divisor, entity.field_70177_z - entity.field_70126_B);
    }

    private void swing(float maxAngle, int bufferTime, float angleDecrement, float divisor, float change) {
        prevYawVariation = yawVariation;
        if (Math.abs(change) > 1 && Math.abs(yawVariation) < maxAngle) {
            yawVariation += change / divisor;
            yawTimer = 0;
        } else if (++yawTimer > bufferTime) {
            yawVariation = yawVariation > 0 ? Math.max(0, yawVariation - angleDecrement) : Math.min(0, yawVariation + angleDecrement);
        }
    }

    public void calculateChainWaveBuffer(float maxAngle, int bufferTime, float angleDecrement, float divisor, EntityLivingBase entity) {
        prevPitchVariation = pitchVariation;
        float change = entity.field_70125_A - entity.field_70127_C;
        if (Math.abs(change) > 1 && Math.abs(pitchVariation) < maxAngle) {
            pitchVariation += change / divisor;
            pitchTimer = 0;
        } else if (++pitchTimer > bufferTime) {
            pitchVariation = pitchVariation > 0 ? Math.max(0, pitchVariation - angleDecrement) : Math.min(0, pitchVariation + angleDecrement);
        }
    }

    public float getYawVariation(float partialTicks) { return prevYawVariation + (yawVariation - prevYawVariation) * partialTicks; }
    public float getPitchVariation(float partialTicks) { return prevPitchVariation + (pitchVariation - prevPitchVariation) * partialTicks; }
}
