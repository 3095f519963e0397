package overscroll;

/**
 * Tuning for the flywheel and the velocity cap. Velocities are in the same units as fling
 * velocities.
 */
public abstract class FlingConfig
{

    /**
     * Maximum absolute fling velocity. Larger velocities are clamped to this value.
     */
    static int maxVelocity = 180000;


    /**
     * These constants tune the "fling-flywheel": flinging again in the same direction within a short time interval
     * makes the content move faster and farther.
     */
    static int flywheelMinVelocity = 2300;

    static int flywheelMinVelocityInt = 12000;

    /**
     * In milliseconds. A fling that comes later than this after the previous one resets the
     * flywheel counts to 1 and gets no boost.
     */
    static long maxWheelFlingInterval = 700;

    static float flywheelScaleEighth = 1.5f;

    static float flywheelScaleNinth = 2f;
}
