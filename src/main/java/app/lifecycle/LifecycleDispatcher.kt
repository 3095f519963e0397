/*
 * Registers one activity lifecycle listener on the application held by TraceApplication and
 * forwards six events (create, start, resume, pause, stop, destroy) to every callback added
 * through addCallback, in the order added. Save-instance-state events are left to the empty base
 * and are not forwarded. Construction does the registration, so nothing is forwarded until
 * getInstance has been called once. The listener also counts started activities and notifies
 * ListenerRegistry when that count drops to zero.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.vivo.vtouch.trace.TraceApplication

class LifecycleDispatcher private constructor() {
	init {
		registerLifecycle()
	}
	
	private fun registerLifecycle() {
		// Both safe calls skip registration when there is no TraceApplication instance or it holds
		// no application, and then no events reach the added callbacks.
		TraceApplication.getInstance()?.application?.registerActivityLifecycleCallbacks(
			object : EmptyActivityCallbacks() {
				override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
					super.onActivityCreated(activity, savedInstanceState)
					synchronized(callbacks) {
						if (callbacks.size > 0) {
							for (callback in callbacks) {
								callback.onActivityCreated(activity, savedInstanceState)
							}
						}
					}
				}
				
				override fun onActivityDestroyed(activity: Activity) {
					super.onActivityDestroyed(activity)
					synchronized(callbacks) {
						if (callbacks.size > 0) {
							for (callback in callbacks) {
								callback.onActivityDestroyed(activity)
							}
						}
					}
				}
				
				override fun onActivityPaused(activity: Activity) {
					super.onActivityPaused(activity)
					synchronized(callbacks) {
						if (callbacks.size > 0) {
							for (callback in callbacks) {
								callback.onActivityPaused(activity)
							}
						}
					}
				}
				
				override fun onActivityResumed(activity: Activity) {
					super.onActivityResumed(activity)
					synchronized(callbacks) {
						if (callbacks.size > 0) {
							for (callback in callbacks) {
								callback.onActivityResumed(activity)
							}
						}
					}
				}
				
				override fun onActivityStarted(activity: Activity) {
					super.onActivityStarted(activity)
					// Each start raises the count that onActivityStopped lowers; for example,
					// starting A and then B gives 2, and only the second stop brings it back to 0.
					startedActivities++
					synchronized(callbacks) {
						if (callbacks.size > 0) {
							for (callback in callbacks) {
								callback.onActivityStarted(activity)
							}
						}
					}
				}
				
				override fun onActivityStopped(activity: Activity) {
					// The > 0 check keeps the count from going below zero when a stop arrives for
					// a start that was never counted. The background notice goes out before the
					// callbacks see this stop.
					super.onActivityStopped(activity)
					// The last started activity stopping sends the app to the background.
					if (startedActivities > 0 && --startedActivities == 0) {
						ListenerRegistry.getInstance().dispatchAppBackground()
					}
					synchronized(callbacks) {
						if (callbacks.size > 0) {
							for (callback in callbacks) {
								callback.onActivityStopped(activity)
							}
						}
					}
				}
			})
	}
	
	private val callbacks : MutableList<Application.ActivityLifecycleCallbacks> = ArrayList()

	/** Activities between onStart and onStop; counted from the first start seen. */
	private var startedActivities = 0

	fun addCallback(callback: Application.ActivityLifecycleCallbacks?) {
		if (callback != null) {
			synchronized(callbacks) {
				callbacks.add(callback)
			}
		}
	}

	companion object {
		private var instance: LifecycleDispatcher? = null
		
		@Synchronized
		fun getInstance(): LifecycleDispatcher {
			if (instance == null) {
				instance = LifecycleDispatcher()
			}
			return instance!!
		}
	}
}
