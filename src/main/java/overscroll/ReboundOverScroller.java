/*
 * Animates a scroll position on two axes with springs, covering flings, spring backs, direct
 * scrolls and a time-based interpolated mode, and can boost repeated flings with a flywheel
 * effect. Callers start an animation through fling, flingWithBounds, springBackX/Y or scrollX/Y,
 * which set the shared mode and hand the work to one AxisScroller per axis. The caller then calls
 * computeScrollOffset once per frame and reads getCurrX/getCurrY until it returns false. Each
 * AxisScroller keeps one reusable spring and moves between fling, spring-back and bounce states,
 * switching to a bounce when a fling leaves its bounds. Flywheel counters and the last fling time
 * carry over from one fling to the next. The static thresholds are shared by all instances and are
 * reloaded from system properties each time an instance is built.
 */
package overscroll;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.ref.SoftReference;

import com.vivo.base.common.utils.VTouchLog;
import com.vivo.base.common.utils.SystemPropertiesUtils;
import spring.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import fling.FlingEstimator;
import fling.SplineFlingSolver;

/**
 * Runs fling, spring back and scroll animations on two axes, with an optional flywheel effect.
 */
public class ReboundOverScroller
{
    /** Log tag. */
    private final static String TAG = "ReboundOverScroller";

    /**
     * Fling velocity threshold loaded from a system property in initThresholds; the fallback
     * passed there is 24000, or 30000 when defaultFlywheel is false.
     */
    private static int thresholdFlingVelocity = 24000;

    /**
     * Flywheel fling threshold loaded from a system property in initThresholds, with 30000 passed
     * as the fallback.
     */
    private static int thresholdFlingVelocityFlywheel = 30000;

    /**
     * When true, clampVelocity caps velocities at FlingConfig.maxVelocity; initThresholds sets it
     * back to true on every construction.
     */
    private static boolean sClampVelocityEnabled = true;

    /**
     * Flywheel setting used by the two shorter constructors; initThresholds also reads it to pick
     * the fallback for thresholdFlingVelocity.
     */
    private static boolean defaultFlywheel = true;

    /**
     * Rest speed threshold given to the fling spring, the fling estimator and the spring-back
     * duration solver.
     */
    private static int restThresholdVelocity = 25;

    /**
     * Rest displacement threshold used whenever an AxisScroller's own restDisplacementThreshold is
     * zero or negative.
     */
    private static int defaultRestDisplacementThreshold = 5;

    /**
     * The interpolator used for the time based scroll animation (mode 0).
     */
    private Interpolator mInterpolator;

    /**
     * 0 = time based scroll animation, 1 = fling or spring animation.
     */
    private int mode;

    /**
     * Scroller for the horizontal axis.
     */
    private final AxisScroller scrollerX;

    /**
     * Scroller for the vertical axis.
     */
    private final AxisScroller scrollerY;

    /**
     * Wall-clock time in milliseconds of the previous fling; the gap to the next fling decides
     * whether the flywheel may boost it.
     */
    private long lastFlingTime = 0;

    /**
     * Per-axis flywheel counters that start at 1; applyFlywheel raises them on qualifying repeat
     * flings, and counts of 8 to 13 add extra scaling.
     */
    private int mFlywheelCountX = 1;
    private int mFlywheelCountY = 1;

    /**
     * Soft reference that clearReference empties and drops; finishAll calls clearReference.
     */
    private SoftReference sortRef;

    /**
     * Set once at construction; when false, flingWithBounds skips the flywheel and only records
     * the fling time.
     */
    private final boolean mFlywheel;

    /**
     * Advances the running animation by one step. It returns false only when both axes were
     * already finished before the call, so the call that completes an animation still returns true
     * and the following call returns false.
     */
    public boolean computeScrollOffset()
    {
        VTouchLog.debug("test_log >>", "computeScrollOffset");
        if (isFinished())
        {
            return false;
        }

        // Mode 0 drives both axes from scrollerX's start time and duration, so the Y axis follows
        // the X timing.
        switch (mode)
        {
            case 0: // for animation
                // For example, with a duration of 250 ms and 100 ms elapsed, the interpolator
                // receives 0.4 and each unfinished axis moves to that eased fraction of its path.
                long timePassed = AnimationUtils.currentAnimationTimeMillis() - scrollerX.startTime;
                final int sX = scrollerX.duration;

                // With a zero duration this test fails at once, so finishAll runs and the division
                // by zero in the branch is never reached.
                if (timePassed < sX)
                {
                    float sc = mInterpolator.getInterpolation(timePassed / (float) sX);

                    if (!scrollerX.finished)
                    {
                        scrollerX.interpolate(sc);
                    }
                    if (!scrollerY.finished)
                    {
                        scrollerY.interpolate(sc);
                    }
                }
                else
                {
                    // finish all
                    finishAll();
                }
                break;
            // Mode 1 steps each unfinished axis's spring; when update reports the end, finish
            // snaps that axis to its finalPosition and stops its spring.
            case 1: // for fling and spring

                if (!scrollerX.finished && !scrollerX.update())
                {
                    scrollerX.finish();
                }

                if (!scrollerY.finished && !scrollerY.update())
                {
                    scrollerY.finish();
                }

                break;
            default:
                break;
        }

        // True means an animation was still running when this call began.
        return true;
    }

    /**
     * Creates a scroller with the default interpolator and the default flywheel setting.
     *
     * @param context the context.
     */
    public ReboundOverScroller(Context context)
    {
        this(context, null);
    }

    /**
     * Creates a scroller with the given interpolator and the default flywheel setting.
     *
     * @param context the context.
     * @param interpolator the interpolator. (Can be null.)
     */
    public ReboundOverScroller(Context context, Interpolator interpolator)
    {

        this(context, interpolator, defaultFlywheel);
    }

    /**
     * A null interpolator is replaced by ViscousFluidInterpolator, which mode 0 uses. Both axis
     * scrollers are created before the static thresholds are reloaded.
     */
    public ReboundOverScroller(Context context, Interpolator interpolator, boolean flywheel)
    {
        VTouchLog.debug(TAG, "flywheel=" + flywheel);
        if (interpolator == null)
        {
            mInterpolator = new ViscousFluidInterpolator();
        }
        else
        {
            mInterpolator = interpolator;
        }

        mFlywheel = flywheel;
        scrollerX = new AxisScroller(context);
        scrollerY = new AxisScroller(context);

        // Only the Y axis spring is flagged as vertical.
        scrollerY.spring.setVertical(true);

        // Rewrites static fields, so building any instance changes the thresholds seen by every
        // instance.
        initThresholds();
    }

    /**
     * Each property value is parsed with Integer.valueOf, so a value that is not a decimal integer
     * throws NumberFormatException out of the constructor.
     */
    void initThresholds()
    {
        // The branch depends on the static defaultFlywheel, not on this instance's mFlywheel.
        if (defaultFlywheel)
        {
            thresholdFlingVelocity = Integer.valueOf(SystemPropertiesUtils.getSystemProperty("persist.debug.threshold_fling_velocity", String.valueOf(24000)));
        }
        else
        {
            thresholdFlingVelocity = Integer.valueOf(SystemPropertiesUtils.getSystemProperty("persist.debug.threshold_fling_velocity", String.valueOf(30000)));
        }
        VTouchLog.debug(TAG, "THRESHOLD_FLING_VELOCITY=" + thresholdFlingVelocity);
        thresholdFlingVelocityFlywheel = Integer.valueOf(SystemPropertiesUtils.getSystemProperty("persist.debug.threshold_fling_velocity_flywheel", String.valueOf(30000)));
        VTouchLog.debug(TAG, "THRESHOLD_FLING_VELOCITY_FLYWHEEL=" + thresholdFlingVelocityFlywheel);
        sClampVelocityEnabled = true;
    }

    /**
     * Checks whether the Animation/Fling process have ended.
     *
     * @return True if the animation ended, false otherwise.
     */
    public final boolean isFinished()
    {
        // True only when both axes are finished; a fresh scroller reports finished because each
        // AxisScroller starts finished.
        return scrollerX.finished && scrollerY.finished;
    }

    /**
     * Keeps the sign and caps the magnitude. For example, 200000 becomes 180000 and -250000
     * becomes -180000, while 50000 passes through unchanged, as does any value when clamping is
     * disabled.
     */
    private int clampVelocity(int velocity)
    {
        return sClampVelocityEnabled && Math.abs(velocity) > FlingConfig.maxVelocity ? (int) Math.signum(velocity)
                * FlingConfig.maxVelocity : velocity;
    }



    /**
     * Takes the axis's previous count, the velocity of the animation still running and the new
     * fling velocity. It returns the possibly boosted velocity and stores the new count in the X
     * or Y field, chosen by AXIS.
     */
    private int applyFlywheel(int flywheelCount, float currVelocity, int deltaV, String AXIS)
    {
        int mFlywheelCountInt = flywheelCount;

        VTouchLog.debug(TAG, AXIS + "-> " + Math.abs(currVelocity) + " >" + FlingConfig.flywheelMinVelocity + ":"
                + (Math.abs(currVelocity) > FlingConfig.flywheelMinVelocity)
                + "-> " + Math.abs(deltaV) + " >" + FlingConfig.flywheelMinVelocityInt + ":"
                + (Math.abs(deltaV) > FlingConfig.flywheelMinVelocityInt));

        // Math.signum returns 0 for zero, so a resting axis (currVelocity 0) facing a nonzero
        // fling counts as a direction change and resets the count.
        if (Math.signum(deltaV) != Math.signum(currVelocity))
        {
            mFlywheelCountInt = 1;
            VTouchLog.debug(TAG, "Signum mFlywheelCount" + AXIS + " = " + mFlywheelCountInt + "!");
        }
        else
        if (Math.abs(currVelocity) > FlingConfig.flywheelMinVelocity && Math.abs(deltaV) > FlingConfig.flywheelMinVelocityInt)
        {
            // For example, currVelocity 5000 and deltaV 15000 give 20000; if the count rises from
            // 7 to 8, the result is then scaled to 30000.
            deltaV = (int) (deltaV + currVelocity); // apply flywheel

            mFlywheelCountInt++;

            // Count 8 scales by flywheelScaleEighth and counts 9 to 13 by flywheelScaleNinth; any
            // other count keeps only the additive boost.
            switch (mFlywheelCountInt)
            {
                case 8:
                    deltaV = (int) (deltaV * FlingConfig.flywheelScaleEighth);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    deltaV = (int) (deltaV * FlingConfig.flywheelScaleNinth);
                    break;

                default:
            }

            VTouchLog.debug(TAG, "Satisfied mFlywheelCount" + AXIS + " = " + mFlywheelCountInt + "!");

        }
        else
        {
            // Either speed is at or below its minimum, so the chain breaks and no boost is
            // applied.
            mFlywheelCountInt = 1;
            VTouchLog.debug(TAG, "Unsatisfied mFlywheelCount" + AXIS + " = " + mFlywheelCountInt + "!");
        }

        // An AXIS string other than "X" or "Y" leaves both stored counters unchanged.
        if (AXIS.equals("X"))
        {
            mFlywheelCountX = mFlywheelCountInt;
        }
        else if (AXIS.equals("Y"))
        {
            mFlywheelCountY = mFlywheelCountInt;
        }

        return deltaV;
    }

    /**
     * Snaps both axes to their final positions, stops their springs and releases the soft
     * reference; the next computeScrollOffset returns false.
     */
    public void finishAll()
    {
        scrollerX.finish();
        scrollerY.finish();
        clearReference();
    }

    public void clearReference()
    {
        if (sortRef != null)
        {
            sortRef.clear();
            sortRef = null;
        }
    }

    /**
     * Same as flingWithBounds with zero overscroll distance on both axes.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY)
    {
        flingWithBounds(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
    }

    /**
     * Filters slow flings, optionally applies the flywheel, clamps the result, switches to mode 1
     * and starts both axis flings, in that order.
     */
    public void flingWithBounds(int startX,
                               int startY,
                               int velocityX,
                               int velocityY,
                               int minX,
                               int maxX,
                               int minY,
                               int maxY,
                               int overX,
                               int overY)
    {
        VTouchLog.debug(TAG, "fling: Vx=" + velocityX + " , Vy=" + velocityY + " , minVel=750 , sX=" + startX + " , sY=" + startY);
        // The snap only happens when both axes are below 750; if one axis is faster, the other
        // keeps its small velocity. After a snap the zero velocities still start flings, which end
        // where they start.
        if (Math.abs(velocityX) < 750 && Math.abs(velocityY) < 750)
        {
            setPositionX(startX);
            setPositionY(startY);
            velocityX = 0;
            velocityY = 0;
        }

        int deltaVX = velocityX;
        int deltaVY = velocityY;

        float currentVX = 0;
        float currentVY = 0;

        // Wall-clock time; Math.abs below treats a gap of either sign by its size.
        long now = System.currentTimeMillis();

        VTouchLog.debug(TAG, "mFlywheel=" + mFlywheel);
        if (mFlywheel) // Flywheel
        {
            // Reads the velocity of the animation still running, before startFling overwrites it
            // with the new one.
            currentVX = scrollerX.currVelocity;
            currentVY = scrollerY.currVelocity;

            // A gap over maxWheelFlingInterval starts a new chain: counts go back to 1 and the
            // velocities are left unboosted.
            if (Math.abs(now - lastFlingTime) > FlingConfig.maxWheelFlingInterval)
            {
                mFlywheelCountX = 1;
                mFlywheelCountY = 1;
                VTouchLog.debug(TAG, "> sMaxWheelFlingInterval mFlywheelCountX/Y = 1!");

            }
            else{
                deltaVX = applyFlywheel(mFlywheelCountX, currentVX, deltaVX, "X");
                deltaVY = applyFlywheel(mFlywheelCountY, currentVY, deltaVY, "Y");
            }
        }

        // Recorded on every fling, even when the flywheel is off or the gap was too long.
        lastFlingTime = now;

        // Clamping comes after the flywheel, so boosted velocities are capped too.
        deltaVX = clampVelocity(deltaVX);
        deltaVY = clampVelocity(deltaVY);


        VTouchLog.debug(TAG, "mFlywheelCountX=" + mFlywheelCountX + " ,velocityX=" + deltaVX);
        VTouchLog.debug(TAG, "mFlywheelCountY=" + mFlywheelCountY + " ,velocityY=" + deltaVY);

        // Mode 1 makes computeScrollOffset step the springs instead of interpolating over time.
        mode = 1;

        scrollerX.startFling(startX, deltaVX, minX, maxX, overX);
        scrollerY.startFling(startY, deltaVY, minY, maxY, overY);
    }

    /**
     * The velocity that update copies from the spring on each step, in pixels per second.
     */
    public float getCurrVelocityX()
    {
        return scrollerX.velocity;
    }

    public float getCurrVelocityY()
    {
        return scrollerY.velocity;
    }

    /**
     * Position after the last computeScrollOffset; once an axis finishes it equals that axis's
     * finalPosition.
     */
    public final int getCurrX()
    {
        return scrollerX.current;
    }

    public final int getCurrY()
    {
        return scrollerY.current;
    }



    /**
     * Scroller for a single axis. It drives its position with a spring.
     * <p>
     * States:
     * <ul>
     * <li><b>0 - Spline:</b> fling driven by the spring.</li>
     * <li><b>1 - Cubic:</b> spring back / scroll towards a target.</li>
     * <li><b>3 - Bounce:</b> bounce after reaching an edge.</li>
     * <li><b>4:</b> time based interpolation.</li>
     * </ul>
     */
    public static class AxisScroller
    {

        /**
         * Multiplier on every incoming velocity before it reaches the spring; at 1.0 the
         * velocities pass through unchanged.
         */
        private static double velocityScale = 1.0d;

        /**
         * Ratio of the natural logs of 0.78 and 0.9, about 2.36.
         */
        private static float splineDecayRatio = (float) (Math.log(0.78) / Math.log(0.9));
        /**
         * Spring configuration used for flinging.
         */
        private static SpringConfig flingSpringConfig = new SpringConfig(0d, 2d);


        /**
         * Fraction of the travel where the first spring-back stage aims; for a spring back from 0
         * to 200 that is 170.
         */
        private static float springBackStartRatio = 0.85f;

        /**
         * Fraction of the travel after which the relay spring takes over; for a spring back from 0
         * to 200 that is 110.
         */
        private static float springBackEndRatio = 0.55f;


        /**
         * Used by startSpringBackDirect and by the duration solve in both spring-back methods.
         */
        private static SpringConfig springBackConfig = new SpringConfig(176d, 26d);

        /**
         * Second-stage config in startSpringBack, aimed at the real target.
         */
        private static SpringConfig relaySpringConfig = new SpringConfig(184d, 30d);

        /**
         * Used as the rest displacement threshold during spring backs and bounces.
         */
        private static float springDamping = 0.50f;

        /**
         * Used as the rest speed threshold during spring backs and bounces.
         */
        private static float springPrecision = 10f;

        /**
         * First-stage config in startSpringBack, aimed at the mid position.
         */
        private static SpringConfig overSpringConfig = new SpringConfig(865d, 92d);

        private static SpringConfig defaultSpringConfig = new SpringConfig(90d, 38d);

        /**
         * Config for the bounce (state 3) that notifyEdgeReached starts.
         */
        private static SpringConfig edgeSpringConfig = new SpringConfig(176d, 28d);

        /**
         * Current position.
         */
        private int current;

        /**
         * Target position of the current animation.
         */
        private int finalPosition;

        /**
         * Upper bound, stored only when startFling begins inside its range; checkSpringBack and
         * the bounce compare against it.
         */
        private int maxPosition = Integer.MAX_VALUE;

        /**
         * Lower bound, stored together with maxPosition by startFling.
         */
        private int minPosition = 0;

        /**
         * Start position of the current animation, used by interpolate and the spring setups.
         */
        private int start;
        /**
         * Allowed distance beyond the bounds.
         */
        private int overDistance;

        /**
         * True while the axis is idle; the start methods clear it and finish sets it.
         */
        private boolean finished;

        /**
         * The current velocity in pixels/s.
         */
        private float velocity;

        /**
         * Same value as velocity; flingWithBounds reads it for the flywheel before starting a new
         * fling.
         */
        private float currVelocity;

        /**
         * Length of the animation in milliseconds.
         */
        private int duration;

        /**
         * Estimated duration of the fling.
         */
        private int flingDuration;
        /**
         * Rest displacement threshold of the spring; values &lt;= 0 use the default.
         */
        private int restDisplacementThreshold = -1;

        /**
         * The current state of the scroller, see the states in {@link #update()}.
         */
        private int state = 0;

        private SoftReference overflingRef;

        /**
         * Single spring reused by every state; its listeners are removed whenever a fling or
         * spring back starts, so an old relay listener cannot retarget it.
         */
        private Spring spring = new Spring();

        /**
         * Easing for the state 4 time-based path in update.
         */
        private Interpolator splineInterpolator = new DecelerateInterpolator();

        /**
         * Remaining spring displacement at or below which curve adjustment retunes the fling
         * tension on each step.
         */
        private double splineBoundary = 1700d;

        /**
         * Slope that maps displacement to tension in scaleSplineDistance.
         */
        private double splineCoefficient = -0.0014d;

        /**
         * Per-instance config whose tension is overwritten on each adjusted fling step.
         */
        private SpringConfig splineConfig = new SpringConfig(0d, 2d);

        /**
         * Uptime of the last spring step; update advances by the time since then and moves it to
         * now, so each step uses a per-frame delta.
         */
        private long startTime;

        /**
         * Elapsed-realtime stamp taken when the relay spring starts; it is logged when a spring
         * back settles.
         */
        private long relayStartTime = 0;

        private float friction = ViewConfiguration.getScrollFriction();

        private int flingDistance;

        private float deceleration;

        /**
         * Enables the fling tension retuning in update; defaults to true.
         */
        private boolean adjustCurve = true;

        /**
         * First-stage target of startSpringBack.
         */
        private int springBackMidPosition;

        /**
         * Position past which the relay spring takes over.
         */
        private int springBackEndPosition;

        /**
         * Final target that the relay spring aims at.
         */
        private int springBackTarget;

        /**
         * Solver whose result sets duration for both spring-back methods.
         */
        private SplineFlingSolver flingModel;

        /**
         * Gives the estimated fling distance and duration that startFling uses for finalPosition.
         */
        private FlingEstimator flingEstimator;

        /**
         * Linear map from remaining distance to tension, offset by the fling tension of 0. For
         * example, a distance of 1700 gives 0, 700 gives 1.4 and 0 gives 2.38, so the tension
         * rises as the fling nears its end.
         */
        private float scaleSplineDistance(double distance)
        {
            final double absDistance = distance;
            double b = flingSpringConfig.tension;
            return (float) ((absDistance - splineBoundary) * splineCoefficient + b);
        }

        /**
         * Two-stage spring back. An over-damped, clamped spring first aims at
         * springBackMidPosition; once the position passes springBackEndPosition, the listener
         * switches to relaySpringConfig aimed at end. The duration comes from the solver using
         * springBackConfig, not from these stage configs.
         */
        private void startSpringBack(int start, int end, int velocity)
        {
            VTouchLog.debug(TAG, "start spring back");
            int velocityScaled = (int) (velocity * velocityScale);
            springBackMidPosition = (int) (springBackStartRatio * (end - start)) + start;
            springBackEndPosition = (int) (springBackEndRatio * (end - start)) + start;
            springBackTarget = end;

            finished = false;
            // The fields keep the unscaled velocity, while the spring and the solver receive the
            // scaled one.
            this.currVelocity = this.velocity = velocity;
            state = 1;
            this.start = start;
            current = start;

            finalPosition = end;
            overDistance = 100;
            startTime = SystemClock.uptimeMillis();


            // Clears earlier listeners so only this spring back's relay listener stays attached.
            spring.removeAllListeners();
            spring.setSpringConfig(overSpringConfig);
            spring.setCurrentValue(start);
            spring.setVelocity(velocityScaled);
            spring.setOvershootClampingEnabled(true);

            spring.setRestDisplacementThreshold(springDamping);
            spring.setRestSpeedThreshold(springPrecision);

            spring.setEndValue(springBackMidPosition);
            spring.start();

            spring.addListener(new SpringListener()
            {
                @Override
                public void onSpringActivate(com.facebook.rebound.Spring spring)
                {
                }

                @Override
                public void onSpringAtRest(com.facebook.rebound.Spring spring)
                {
                }

                @Override
                public void onSpringUpdate(com.facebook.rebound.Spring spring)
                {
                    // switch to the relay spring once the end ratio position is passed
                    int currentPosition = (int) Math.round(spring.getCurrentValue());
                    // The test follows the direction of travel; when start equals end, neither
                    // side holds and the relay never takes over.
                    if ((start > end && currentPosition < springBackEndPosition)
                            || (start < end && currentPosition > springBackEndPosition))
                    {
                        AxisScroller.this.spring.setSpringConfig(relaySpringConfig);
                        AxisScroller.this.spring.setEndValue(springBackTarget);
                        AxisScroller.this.spring.start();
                        VTouchLog.debug(TAG, "startRelay2");
                        relayStartTime = SystemClock.elapsedRealtime();
                    }
                }

                @Override
                public void onSpringEndStateChange(com.facebook.rebound.Spring spring)
                {
                }

            });

            // Only sets duration; the spring's motion does not depend on this solve.
            flingModel.solve(start,
                    end,
                    velocityScaled,
                    springBackConfig,
                    restDisplacementThreshold > 0 ? restDisplacementThreshold : ReboundOverScroller.defaultRestDisplacementThreshold,
                    restThresholdVelocity);
            duration = (int) flingModel.getDuration();
        }

        /**
         * Single-stage spring back straight to end using springBackConfig, with no relay listener;
         * used by resetSpring, startScroll and out-of-range flings.
         */
        private void startSpringBackDirect(int start, int end, int velocity)
        {
            VTouchLog.debug(TAG, "start spring back");

            int velocityScaled = (int) (velocity * velocityScale);


            finished = false;
            this.currVelocity = this.velocity = velocity;
            state = 1;
            this.start = start;
            current = start;

            finalPosition = end;
            overDistance = 100;
            startTime = SystemClock.uptimeMillis();


            spring.removeAllListeners();
            spring.setSpringConfig(springBackConfig);
            spring.setCurrentValue(start);
            spring.setVelocity(velocityScaled);
            spring.setOvershootClampingEnabled(true);

            spring.setRestDisplacementThreshold(springDamping);
            spring.setRestSpeedThreshold(springPrecision);

            spring.setEndValue(end);

            flingModel.solve(start,
                    end,
                    velocityScaled,
                    springBackConfig,
                    restDisplacementThreshold > 0 ? restDisplacementThreshold : ReboundOverScroller.defaultRestDisplacementThreshold,
                    restThresholdVelocity);
            duration = (int) flingModel.getDuration();
        }

        /**
         * Checks, whether current position is beyond the range and needs to spring back.
         *
         * @return true if an edge animation was started.
         */
        boolean checkSpringBack()
        {
            // Only a fling (state 0) can turn into a bounce, so this returns false in every other
            // state.
            if (state != 0)
            {
                return false;
            }
            // Past max with a velocity of exactly 0 does not trigger a bounce; any position below
            // min does.
            if (current >= minPosition && (current <= maxPosition || velocity == 0f))
            {
                return false;
            }
            VTouchLog.debug(TAG, "over fling need to spring back");

            VTouchLog.debug(TAG,
                    "mOverflingMinRange=" + minPosition
                            + " , mOverflingMaxRange="
                            + maxPosition
                            + " , mCurrentPosition="
                            + current
                            + " , mOver="
                            + overDistance);
            // The bounce starts at the current position, clamped to the overscroll margin. For
            // example, with min 0, overDistance 50 and current -80, it starts at -50 and springs
            // toward 0.
            if (current < minPosition)
            {
                if (current < minPosition - overDistance)
                {

                    notifyEdgeReached(minPosition - overDistance, minPosition, overDistance);
                }
                else
                {
                    notifyEdgeReached(current, minPosition, overDistance);
                }
            }
            // After the first notifyEdgeReached the state is 3, so a second call would do nothing.
            if (current > maxPosition)
            {
                if (current > maxPosition + overDistance)
                {

                    notifyEdgeReached(maxPosition + overDistance, maxPosition, overDistance);
                }
                else
                {
                    notifyEdgeReached(current, maxPosition, overDistance);
                }
            }

            return true;
        }

        /**
         * Creates a scroller for one axis.
         *
         * @param context The context used to set up the spring and the fling model.
         */
        AxisScroller(Context context)
        {
            spring.init(context);

            flingModel = new SplineFlingSolver(context);
            flingEstimator = new FlingEstimator();

            // A new axis counts as finished until an animation starts.
            finished = true;
            deceleration = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
        }

        /**
         * Interpolates the position between start and final position by the given progress.
         */
        void interpolate(float scrollingProgress)
        {
            // For example, start 100, finalPosition 300 and progress 0.25 give 150.
            current = start + Math.round(scrollingProgress * (finalPosition - start));
        }

        /**
         * Starts the bounce animation when an edge was reached during a fling.
         *
         * @param start start position of the bounce.
         * @param end edge position.
         * @param over allowed distance beyond the edge.
         */
        void notifyEdgeReached(int start, int end, int over)
        {
            // In state 0 it keeps the spring's velocity, moves the spring to start and aims it at
            // the edge with edgeSpringConfig. In state 4 it zeroes the positions and finishes. In
            // any other state it does nothing.
            VTouchLog.debug(TAG, "start notify edge reached");

            if (state == 0)
            {
                overDistance = over;
                // The velocity is read before the spring is reconfigured and repositioned, so the
                // fling's momentum carries into the bounce.
                float currentVelocity = (float) spring.getVelocity();
                spring.setSpringConfig(edgeSpringConfig);
                state = 3;
                this.start = start;
                startTime = SystemClock.uptimeMillis();

                // start spring
                spring.setCurrentValue(start);
                spring.setVelocity(currentVelocity);
                spring.setOvershootClampingEnabled(true);
                spring.setRestDisplacementThreshold(springDamping);
                spring.setRestSpeedThreshold(springPrecision);
                spring.setEndValue(end);

                finalPosition = end;
            }
            else if (state == 4)
            {
                current = 0;
                finalPosition = 0;
                finished = true;
            }
        }

        /**
         * Checks out whether current position is out of bounds or not.
         */
        protected boolean isOutOfBounds()
        {
            // The margin overDistance is added on both sides; the bounce uses this test to detect
            // moving too far past an edge.
            return current > maxPosition + overDistance || current < minPosition - overDistance;
        }

        /**
         * Turns on fine tuning of the spline animation.
         *
         * @param value True/False.
         */
        public void setAdjustCurveFlag(boolean value)
        {
            adjustCurve = value;
        }

        /**
         * Marks the axis finished at start, then starts a zero-velocity direct spring back if
         * start is outside [min, max], which clears finished again. It returns true only when that
         * spring back started.
         */
        boolean resetSpring(int start, int min, int max)
        {
            finished = true;
            finalPosition = start;
            this.start = start;

            this.velocity = 0;
            duration = 0;

            if (start < min)
            {
                startSpringBackDirect(start, min, 0);
            }
            else if (start > max)
            {
                startSpringBackDirect(start, max, 0);
            }

            return finished ? false : true;
        }

        /**
         * Both spring-back methods clear finished, so this always returns true. spring_back
         * chooses the two-stage path over the direct one.
         */
        boolean startScroll(int start, int end, int velocity, boolean spring_back)
        {
            // Overwritten with end by the spring-back methods called below.
            finalPosition = start;
            this.start = start;

            this.velocity = velocity;
            duration = 0;

            if (spring_back)
            {
                startSpringBack(start, end, velocity);

            }
            else
            {
                startSpringBackDirect(start, end, velocity);
            }

            return finished ? false : true;
        }

        /**
         * Starts a fling from startPosition within [minPosition, maxPosition] allowing overX past
         * either bound, or, if the start is already outside, a direct spring back to the nearer
         * bound.
         */
        void startFling(int startPosition, int velocity, int minPosition, int maxPosition, int overX)
        {
            VTouchLog.debug(TAG, "start fling");

            int velocityScaled = (int) (velocity * velocityScale);
            // Removes any relay listener left from a spring back so it cannot retarget the fling
            // spring.
            spring.removeAllListeners();

            overDistance = overX;

            finished = false;
            this.velocity = this.currVelocity = velocityScaled;

            duration = 0;
            start = startPosition;
            current = startPosition;

            // For example, a start of 120 with max 100 springs straight back to 100 at the fling
            // velocity in state 1; the bounds are not stored in that case.
            if (startPosition > maxPosition || startPosition < minPosition)
            {
                startSpringBackDirect(startPosition,
                        startPosition > maxPosition ? maxPosition : minPosition,
                        velocityScaled);
                return;
            }

            // Stored only for in-range starts; checkSpringBack and the bounce read these.
            this.maxPosition = maxPosition;
            this.minPosition = minPosition;

            state = 0;

            // Spline.
            flingEstimator.setup(startPosition, velocityScaled, restThresholdVelocity, (float) flingSpringConfig.tension);

            double estimatedDistance = 0;
            // A zero velocity skips the estimate, leaving duration and distance at 0 so
            // finalPosition equals the start.
            if (velocityScaled != 0)
            {
                duration = flingDuration = (int) flingEstimator.getEstimatedDuration();
                estimatedDistance = flingEstimator.getEstimatedDistance();
                VTouchLog.debug(TAG, "EstimatedDuration=" + duration + " , EstimatedDistance=" + estimatedDistance);
            }

            // The estimate is unsigned, so the velocity's sign gives the direction. For example,
            // start 100, velocity -3000 and an estimate of 500 give -400, which the clamps below
            // lift to a min of 0.
            flingDistance = (int) (estimatedDistance * Math.signum(velocityScaled));
            finalPosition = start + flingDistance;

            // finalPosition is where finish snaps the axis, so it is kept within the bounds even
            // when the spring overshoots them.
            if (finalPosition < minPosition)
            {
                finalPosition = minPosition;
            }

            if (finalPosition > maxPosition)
            {
                finalPosition = maxPosition;
            }

            startTime = SystemClock.uptimeMillis();

            // The fling config has zero tension; curve adjustment in update raises it once the
            // remaining distance is small.
            spring.setCurrentValue(startPosition);
            spring.setVelocity(velocityScaled);
            spring.setSpringConfig(flingSpringConfig);
            spring.setOvershootClampingEnabled(true);

            spring.setRestSpeedThreshold(restThresholdVelocity);
            spring.setRestDisplacementThreshold(restDisplacementThreshold > 0 ? restDisplacementThreshold : ReboundOverScroller.defaultRestDisplacementThreshold);
            VTouchLog.debug(TAG, "sRestThresholdVelocity=" + restThresholdVelocity + " , mRestDisplacementThreshold=" + restDisplacementThreshold);

            // The spring aims at the far bound: maxPosition, or minPosition when the fling starts
            // at max or moves toward min.
            spring.setEndValue(startPosition >= maxPosition || velocityScaled < 0 ? minPosition : maxPosition);
        }

        /**
         * Runs one frame for this axis and returns false when the animation is done;
         * computeScrollOffset then calls finish. State 4 uses time-based easing, and every other
         * state steps the spring.
         */
        boolean update()
        {
            long nowMill = SystemClock.uptimeMillis();
            if (state == 4)
            {
                long deltaTime = nowMill - startTime;
                if (deltaTime < duration)
                {
                    float sc = splineInterpolator.getInterpolation(deltaTime / (float) duration);
                    if (!finished)
                    {
                        interpolate(sc);
                    }
                    return true;
                }
                else
                {
                    finish();
                    return false;
                }
            }

            // The spring advances by the seconds since the previous step, for example 0.016 after
            // a 16 ms frame; startTime then moves to now.
            spring.advance((nowMill - startTime) / 1000.0d);

            this.velocity = this.currVelocity = (float) spring.getVelocity();
            VTouchLog.debug("test_log >>", "UPDATE : mVelocity=" + velocity);
            startTime = nowMill;

            switch (state)
            {
                case 0:
                {
                    // Retunes the tension each frame once the remaining displacement is within
                    // splineBoundary, which strengthens the pull as the fling nears its end.
                    if (adjustCurve)
                    {
                        double distance = spring.getCurrentDisplacementDistance();
                        if (Math.abs(distance) <= splineBoundary)
                        {
                            splineConfig.tension = scaleSplineDistance(Math.abs(distance));
                            spring.setSpringConfig(splineConfig);
                        }
                    }
                    current = (int) Math.round(spring.getCurrentValue());
                    // When a bounce starts, the state is now 3 and the next step handles it.
                    // Otherwise a resting spring pins finalPosition to where it stopped, so finish
                    // does not jump.
                    if (!checkSpringBack())
                    {
                        if (spring.isAtRest())
                        {
                            finalPosition = current;
                        }
                    }
                    VTouchLog.debug("test_log >>", "SPLINE : mCurrentPosition=" + current);
                    return !spring.isAtRest();
                }
                case 1:
                {
                    // When the spring settles, current is zeroed and false is returned; the
                    // caller's finish then sets current to finalPosition.
                    current = (int) Math.round(spring.getCurrentValue());
                    VTouchLog.debug("test_log >>", "CUBIC : mCurrentPosition=" + current);
                    if(spring.isAtRest()){
                        VTouchLog.debug(TAG, "case CUBIC : spring is reset. deltaTime:"+(SystemClock.elapsedRealtime() - relayStartTime));
                        current = 0;
                        if (!spring.isAtRest()) {
                            spring.setAtRest();
                        }
                        return false;
                    }
                    return true;
                }
                case 3:
                {
                    current = (int) Math.round(spring.getCurrentValue());
                    VTouchLog.debug("test_log >>", "BOUNCE : mCurrentPosition=" + current);
                    // Past the overscroll margin the bounce is stopped, the axis is pinned at the
                    // margin edge, and resetSpring begins a direct spring back toward the bound,
                    // which changes the state to 1.
                    if (isOutOfBounds())
                    {
                        VTouchLog.debug(TAG, "case BOUNCE : current position is too over");

                        if (!spring.isAtRest())
                        {
                            spring.setAtRest();
                        }

                        if (current < minPosition)
                        {
                            current = minPosition - overDistance;
                            resetSpring(current, minPosition, maxPosition);
                        }
                        else if (current > maxPosition)
                        {
                            current = maxPosition + overDistance;
                            resetSpring(current, minPosition, maxPosition);
                        }
                    }

                    // The bounce ends only when the spring is at rest and not overshooting; finish
                    // then snaps the axis to the edge.
                    if (spring.isAtRest() && !spring.isOvershooting())
                    {
                        VTouchLog.debug(TAG, "case BOUNCE : spring is reset");
                        current = 0;
                        if (!spring.isAtRest())
                        {
                            spring.setAtRest();
                        }
                        return false;
                    }

                    return true;
                }
                default:
                    return true;
            }
        }

        /**
         * Snaps to finalPosition, marks the axis finished and stops the spring;
         * computeScrollOffset and finishAll both end animations through this.
         */
        void finish()
        {
            current = finalPosition;
            finished = true;
            spring.setAtRest();
        }
    }

    /**
     * Viscous fluid interpolator used for the time based scroll animation.
     */
    static class ViscousFluidInterpolator implements Interpolator
    {
        /** Controls the viscous fluid effect (how much of it). */
        private static final float VISCOUS_FLUID_SCALE = 8.0f;

        /**
         * Scale applied so that input 1 maps to 1; about 1.000576, since viscousFluid(1) is about
         * 0.999424.
         */
        private static final float VISCOUS_FLUID_NORMALIZE;
        /**
         * Small correction added to positive outputs to absorb floating-point error at input 1.
         */
        private static final float VISCOUS_FLUID_OFFSET;

        static
        {
            // normalize so that viscousFluid(1.0) maps to 1.0
            VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
            // account for very small floating-point error
            VISCOUS_FLUID_OFFSET = 1.0f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
        }

        /**
         * After scaling by 8, values below 1 follow x - (1 - e^-x), and larger values rise from
         * 1/e toward 1 as 1 - e^(1-x). For example, input 1 gives x = 8 and a result of about
         * 0.999424.
         */
        private static float viscousFluid(float x)
        {
            x *= VISCOUS_FLUID_SCALE;
            if (x < 1.0f)
            {
                x -= (1.0f - (float) Math.exp(-x));
            }
            else
            {
                float start = 0.36787944117f; // 1/e == exp(-1)
                x = 1.0f - (float) Math.exp(1.0f - x);
                x = start + x * (1.0f - start);
            }
            return x;
        }

        /**
         * For example, input 0.05 gives x = 0.4, then 0.07032, and about 0.07036 after
         * normalizing. Zero or negative results skip the offset, so input 0 stays 0.
         */
        @Override
        public float getInterpolation(float input)
        {
            final float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            if (interpolated > 0)
            {
                return interpolated + VISCOUS_FLUID_OFFSET;
            }
            return interpolated;
        }
    }

    /**
     * Moves the X position and target without stopping an animation; a running spring overwrites
     * current on its next step.
     */
    public void setPositionX(int newX)
    {
        scrollerX.current = newX;
        scrollerX.finalPosition = newX;
    }

    public void setPositionY(int newY)
    {
        scrollerY.current = newY;
        scrollerY.finalPosition = newY;
    }

    /**
     * Applies the same curve adjustment flag to both axes.
     */
    public void setAdjustCurve(boolean value)
    {
        scrollerX.setAdjustCurveFlag(value);
        scrollerY.setAdjustCurveFlag(value);
    }




    /**
     * Starts a two-stage spring back on X only and switches the whole scroller to mode 1; the
     * result from startScroll is always true.
     */
    public boolean springBackX(int currX, int newStartX, int velX)
    {
        mode = 1;
        return scrollerX.startScroll(currX, newStartX, velX, true);
    }

    /**
     * Y-axis counterpart of springBackX.
     */
    public boolean springBackY(int currY, int newStartY, int velY)
    {
        mode = 1;
        return scrollerY.startScroll(currY, newStartY, velY, true);
    }

    /**
     * Starts a single-stage spring from currX to newStartX on X only; the result is always true.
     */
    public boolean scrollX(int currX, int newStartX, int velX)
    {
        mode = 1;
        return scrollerX.startScroll(currX, newStartX, velX, false);
    }

    /**
     * Y-axis counterpart of scrollX.
     */
    public boolean scrollY(int currY, int newStartY, int velY)
    {
        mode = 1;
        return scrollerY.startScroll(currY, newStartY, velY, false);
    }
}
