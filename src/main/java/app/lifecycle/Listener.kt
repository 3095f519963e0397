package app.lifecycle

/** What [ListenerRegistry] holds. */
interface Listener
