/*
 * Keeps listeners in insertion order in the process-wide instance returned by getInstance. On
 * dispatchAppBackground it calls onAppBackground on each registered listener that is a Checker and
 * skips all others.
 */
package app.lifecycle

class ListenerRegistry private constructor() {
	private val listeners: MutableList<Listener> = ArrayList()

	fun addListener(listener: Listener?) {
		if (listener != null) {
			synchronized(listeners) {
				listeners.add(listener)
			}
		}
	}

	/**
	 * Tells each checker that the whole app went to the background.
	 */
	fun dispatchAppBackground() {
		// Copying the list under the lock lets the listener calls run outside it.
		val snapshot = synchronized(listeners) { ArrayList(listeners) }
		for (listener in snapshot) {
			if (listener is Checker) {
				listener.onAppBackground()
			}
		}
	}

	companion object {
		private var instance: ListenerRegistry? = null
		@Synchronized
		fun getInstance(): ListenerRegistry {
			if (instance == null) {
				instance = ListenerRegistry()
			}
			return instance!!
		}
	}
}
