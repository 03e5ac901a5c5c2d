package zendalin.util;

/**
 * One home for every animation knob.
 */
public final class AmphiAnimTuning
{
    private AmphiAnimTuning() {}

    // Flap beat. The whole cycle (down + rest) in ticks: 30 = one beat per 1.5s.
    public static final float BEAT_TICKS = 30F;

    // Downstroke share of the cycle.
    public static final float DOWNSTROKE_SHARE = 0.64F;

    // stroke amplitude multiplier
    public static final float STROKE_SIZE = 1F;

    // how far the wings fold on the upstroke at full fold (0 = no fold ever).
    public static final float UPSTROKE_FOLD = 1F;

    // how far the wingtips trail the wing motion: 0 = pinned with the wings,
    // 1 = fully trailing.
    public static final float TIP_LAG = 1F;
    public static final float BODY_BOB_PX = 2.2F; // peak body bob
    /**
     * Together with FOLD_TRAIL and the downstroke share, this sets the fold window: 0.48 of a
     * cycle, about 14.4 ticks at the default beat. Keep that window at or below one cycle.
     */
    public static final float FOLD_LEAD = 0.06F;  // how far before the end of the downstroke the fold begins
    public static final float FOLD_TRAIL = 0.06F; // how long the fold holds into the next downstroke
    public static final float WING_TWIST_STRENGTH = 2.3F;
    // finger curl from the twist
    public static final float FINGER_CURL_STRENGTH = 2.2F;

    // tail bob: how strongly the tail follows the body bob (0 removes it),
    // optionally reversed so the tail opposes the bob instead of following.
    public static final float TAIL_FOLLOWS_BOB = 0.8F;
    // how far back in the bob history the tail reads
    public static final float TAIL_BOB_DELAY = 3F;
    public static final boolean TAIL_BOB_REVERSED = false;
    // Tail swing lag: a spring-damper chain.
    public static final float BOB_TAIL_STIFF = 0.18F;
    public static final float BOB_TAIL_DAMP = 0.3F;
    public static final float BOB_TAIL_SPEED_MAX = 3F;
    public static final float BOB_TAIL_SEG_MAX = 20F;
    // history length of the body-bob track the lag reads
    public static final int BOB_HIST = 16;

    // dive: pitch at which the diving animation begins and at which it is fully applied.
    public static final float DIVE_STARTS_DEG = 17F;
    public static final float FULL_DIVE_DEG = 50F;

    // band where flaps ramp out/in as the dive crosses it.
    public static final float FLAP_STOPS_DEG = 29F;
    public static final float FLAP_FADE_DEG = 6F;
    public static final float PITCH_EASE = 0.18F;
    public static final float DIVE_RATE = 1F / 14F;
    public static final float FLAP_RATE = 1F / 10F;

    // turning and banking
    public static final boolean RIDER_TURNS_INSTANTLY = true;
    /**
     * Maximum turn per tick, in degrees.
     */
    public static final float TURN_MAX_DEG_PER_TICK = 30F;

    public static final float TURN_EASE = 0.35F;

    public static final float TURN_RATE_SMOOTHING = 0.3F;

    /**
     * Turn changes smaller than this many degrees are ignored.
     */
    public static final float TURN_DEADZONE_DEG = 0.6F;

    public static final float BANK = 4F;

    /**
     * The bank roll is capped at this many degrees.
     */
    public static final float BANK_MAX_DEG = 60F;

    public static final float BANK_EASE = 0.25F;

    public static final float NECK_LEADS = 1F;

    // neck yaw stops growing past this head-to-body angle
    public static final float NECK_LEAD_MAX_DEG = 90F;

    public static final float TAIL_FOLLOWS_TURN = 1.35F;

    public static final float TAIL_TURN_DELAY = 0F;

    // spring-damper chain for the tail's turn lag
    public static final float TURN_TAIL_STIFF = 0.2F;

    public static final float TURN_TAIL_DAMP = 0.36F;

    public static final float TURN_TAIL_SPEED_MAX = 4F;

    public static final float TURN_TAIL_SEG_MAX = 35F;

    // history length of the yaw track
    public static final int YAW_HIST = 24;

    public static final float BODY_TILT_MAX_DEG_PER_TICK = 5F;

    // model pixels to blocks
    public static final float MODEL_PX_TO_BLOCKS = 0.125F;

    /**
     * Number of tail segments in the chain.
     */
    public static final int TAIL_SEGMENTS = 5;
}
