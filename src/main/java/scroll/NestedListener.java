package scroll;

/**
 * Listener the overscroll containers accept in setNestedListener. The containers call none of its
 * members yet (their setters keep no reference), so it declares none.
 */
public interface NestedListener {
}
