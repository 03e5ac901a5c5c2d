/*
 * Declares the animation values an implementer exposes for rendering: dive, flap, ground, bank,
 * neck and per-segment tail values. All but one take partialTicks for the frame being drawn.
 */
package zendalin.util;

public interface IAmphiAnimState
{
    float amphiAnim$diveBlend(float partialTicks);

    float amphiAnim$flapKeep(float partialTicks);

    float amphiAnim$bankRoll(float partialTicks);

    float amphiAnim$neckLead(float partialTicks);

    float amphiAnim$turnTail(int segment, float partialTicks);

    float amphiAnim$bobTail(int segment, float partialTicks);

    float amphiAnim$flapProgress(float partialTicks);

    float amphiAnim$diveProgress(float partialTicks);

    float amphiAnim$groundProgress(float partialTicks);

    float amphiAnim$bobBlocks();
}
