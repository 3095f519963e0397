/*
 * Shares one single-thread executor across the process, so tasks given to it run one at a time in
 * the order they were submitted.
 */
package com.vivo.base.common.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

class CameraScanThreadExecutor {
    private val executor = Executors.newFixedThreadPool(1) as ThreadPoolExecutor

    fun getExecutor(): Executor {
        return executor
    }

    companion object {
        fun getInstance(): CameraScanThreadExecutor {
            return lazyInstance
        }

        /**
         * Built on the first getInstance call; NONE mode puts no lock around that creation.
         */
        private val lazyInstance: CameraScanThreadExecutor by lazy(mode = LazyThreadSafetyMode.NONE) {
            CameraScanThreadExecutor()
        }
    }
}
