package com.vivo.v5.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the web engine SDK (outside code, served by no registry): wraps an engine object in an SDK interface. The
 * first-commit code imports it as proxy.ObjectProxyFactory; it stands here under the SDK's package.
 * Each interface call goes to the target's public method of the same name and parameter types; a
 * null target or a missing method gives null (or false/0 for primitives).
 */
public final class ObjectProxyFactory {
    private ObjectProxyFactory() {
    }

    public static Object createProxy(Class<?> iface, final Object target) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (target != null) {
                            try {
                                return target.getClass().getMethod(method.getName(),
                                        method.getParameterTypes()).invoke(target, args);
                            } catch (NoSuchMethodException e) {
                                // falls through to the default value
                            }
                        }
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) {
                            return false;
                        }
                        if (type.isPrimitive() && type != void.class) {
                            return 0;
                        }
                        return null;
                    }
                });
    }
}
