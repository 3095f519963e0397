/*
 * Base class for processors that are both lifecycle observers and coroutine scopes: subclasses
 * take trigger arguments through handleArgs and may use the stored ResultHandler. Coroutines
 * launched on a processor run in its own main-thread scope, which is cancelled when the observed
 * lifecycle is destroyed, while onStop is passed on to the overridable onStopped hook.
 */
package com.vivo.resultpage.baseProcessor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import h5.ResultHandler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 基础处理器类，用于处理和调用具体业务逻辑
 */
open class BaseProcessor : DefaultLifecycleObserver, CoroutineScope {

    companion object {
        private const val invalidCode = -100
    }
    /**
     * Each instance owns a separate MainScope, so cancelling it affects only coroutines launched
     * through this processor.
     */
    private val scope: CoroutineScope = MainScope()
    private var resultHandler: ResultHandler? = null
    private var timeoutMillis = 5000L

    /**
     * 触发器触发时需要处理的参数
     * @param [args] 可变参数数组
     */
    open fun handleArgs(vararg args: Any) {}

    /**
     * 获取结果处理器
     */
    protected fun getResultHandler(): ResultHandler? = resultHandler

    /**
     * 设置结果处理器
     */
    open fun setResultHandler(resultHandler: ResultHandler?) {
        this.resultHandler = resultHandler
    }

    /**
     * 取消协程
     */
    open fun cancelScope() {
        // Cancels the scope's job; the scope is never recreated, so coroutines launched on this
        // processor afterwards are cancelled at once.
        coroutineContext.cancel()
    }

    open fun onStopped() {}

    /* ---------------------- 生命周期 ------------------------- */
    override fun onStop(owner: LifecycleOwner) {
        onStopped()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancelScope()
    }

    /* ---------------------- 协程逻辑 ------------------------- */

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
