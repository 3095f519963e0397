/*
 * Starts one background HandlerThread on construction and exposes a Handler bound to its looper;
 * the lazily built shared instance gives callers one thread to post work to.
 */
package com.vivo.cameracontroller.camera

import android.os.Handler
import android.os.HandlerThread
import kotlin.LazyThreadSafetyMode

class CameraHandlerThread {
    private val threadName = "CameraHandlerThread"
    private val handlerThread = HandlerThread("VTouch-$threadName")
    val handler: Handler

    init {
        handlerThread.start()
        // The thread is started first because its looper is not available before start().
        handler = Handler(handlerThread.looper)
    }

    companion object {
        val instance: CameraHandlerThread
                by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CameraHandlerThread() }
    }
}
