/*
 * Adapts a dynamic proxy to a callback: a call whose single argument is an InputEvent goes to the
 * listener, and the listener's boolean result becomes the call's return value.
 */
package com.vivo.base.common.manager;

import android.view.InputEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 功能描述：方式拦截输入事件
 */
public class InputEventInvocationHandler implements InvocationHandler {
    private InputEventCallback listener;

    /**
     * 拦截器构造函数
     * @param listener 拦截事件
     */
    public InputEventInvocationHandler(InputEventCallback listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (listener != null && args != null && args.length == 1 && args[0] instanceof InputEvent) {
            return listener.onInputEvent((InputEvent) args[0]);
        }
        // Calls with no listener, no arguments, several arguments or a non-event argument all
        // return boxed false.
        return false;
    }

    /**
     * 输入事件回调
     */
    public interface InputEventCallback {
        /**
         * 事件回调
         * @param event 输入事件
         */
        boolean onInputEvent(InputEvent event);
    }
}
