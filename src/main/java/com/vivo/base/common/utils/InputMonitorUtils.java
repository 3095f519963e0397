/*
 * Wraps a platform input monitor reached only by reflection. getInstance builds it with a Context,
 * registerListener hands it a dynamic proxy of its listener interface whose calls go to an
 * InputEventInvocationHandler around the callback, and unregisterListener detaches it. The object
 * from getInstance is the one passed to the other two.
 */
package com.vivo.base.common.utils;

import android.content.Context;

import com.vivo.base.common.manager.InputEventInvocationHandler;

import java.lang.reflect.InvocationHandler;

public abstract class InputMonitorUtils {
    public static Object getInstance(Context context) {
        Object monitor = null;
        try {
            monitor = ReflectUtils.newInstanceWithArgs("vivo.util.FtInputMonitorUtil", new Class[]{Context.class}, context);
        } catch (Exception e) {
            VTouchLog.verbose("ReflectHelper", "FtInputMonitorUtil getInstance ex:" + e.getMessage());
        }
        // Null when the class or constructor is missing; the other methods then fail inside their
        // try blocks and only log.
        return monitor;
    }

    public static void registerListener(Object monitor, InputEventInvocationHandler.InputEventCallback callback) {
        InvocationHandler invocationHandler = new InputEventInvocationHandler(callback);
        try {
            ReflectUtils.invokeWithProxy(monitor, "registerInputMoniter",
                    "vivo.util.FtInputMonitorUtil$MonitorInputListener", invocationHandler);
        } catch (Exception e) {
            VTouchLog.verbose("ReflectHelper", "FtInputMonitorUtil registerInputMoniter ex:" + e.getMessage());
        }
    }

    public static void unregisterListener(Object monitor) {
        try {
            ReflectUtils.invokeNoArg(monitor, "unRegisterInputMoniter");
        } catch (Exception e) {
            VTouchLog.verbose("ReflectHelper", "FtInputMonitorUtil unRegisterInputMoniter ex:" + e.getMessage());
        }
    }
}
