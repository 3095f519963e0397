/*
 * Holds a single package-visible raw HashMap, entries, and has no methods.
 */
package registry;

import java.util.HashMap;

public final class Registry {
    final HashMap entries = new HashMap<>();
}
