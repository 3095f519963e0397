package app.lifecycle

/** A listener told when the whole app goes to the background; it overrides what it needs. */
interface Checker : Listener {
    fun onAppBackground() {}
}
