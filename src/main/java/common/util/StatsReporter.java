/*
 * Offers a static name-and-action report method whose body discards its arguments.
 */
package common.util;

public abstract class StatsReporter {
    public static void report(String simplifyName, String simpleAction) {
        // intentionally empty
    }
}
