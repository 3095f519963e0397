/*
 * Provides a FragmentActivity base that runs extra handlers after each of onCreate, onStart,
 * onResume, onPause and onDestroy. Each override first calls super, then collects the handlers
 * stored under that callback's name and runs them in order.
 */
package com.vivo.vtouch.common.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

open class BaseFragmentActivity : FragmentActivity() {

    /**
     * Keys are typed Any but looked up by equality with a String; as a HashMap it holds at most
     * one handler per key, so each lookup yields zero or one handler.
     */
    private val tagHandlers = HashMap<Any, () -> Unit>()

    /**
     * Holds the activity's monitor only while scanning; it returns a new list, so the callers run
     * the handlers outside the lock.
     */
    @Synchronized
    private fun findHandlersByTag(tag: String):ArrayList<(() -> Unit)?> {
        val handlers = ArrayList<(() -> Unit)?>()
        for ((k,v) in tagHandlers) {
            if(k == tag){
                handlers.add(v)
            }
        }
        return  handlers
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handlers = this.findHandlersByTag("onCreate")
        for (handler in handlers) {
            // Handlers run after super.onCreate, so they see an activity that has already been
            // created.
            handler!!()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        val handlers = this.findHandlersByTag("onDestroy")
        for (handler in handlers) {
            handler!!()
        }
    }

    override fun onPause() {
        super.onPause()
        val handlers = this.findHandlersByTag("onPause")
        for (handler in handlers) {
            handler!!()
        }
    }

    override fun onResume() {
        super.onResume()
        val handlers = this.findHandlersByTag("onResume")
        for (handler in handlers) {
            handler!!()
        }
    }

    override fun onStart() {
        super.onStart()
        val handlers = this.findHandlersByTag("onStart")
        for (handler in handlers) {
            handler!!()
        }
    }

}
