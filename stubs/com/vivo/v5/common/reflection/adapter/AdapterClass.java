package com.vivo.v5.common.reflection.adapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Stand-in for the web engine SDK (outside code, served by no registry): its reflection wrapper over an engine class
 * loaded from the engine's class loader. A class that cannot be loaded is "missing"; its methods
 * and constructors then return null when invoked.
 */
public final class AdapterClass {
    private final Class<?> type;
    private final Constructor<?> constructor;

    private AdapterClass(Class<?> type, Constructor<?> constructor) {
        this.type = type;
        this.constructor = constructor;
    }

    public static AdapterClass forName(String name, ClassLoader loader) {
        Class<?> type = null;
        try {
            if (loader != null) {
                type = Class.forName(name, false, loader);
            }
        } catch (Throwable e) {
            type = null;
        }
        return new AdapterClass(type, null);
    }

    public AdapterClass resolve() {
        return this;
    }

    public boolean isMissing() {
        return type == null;
    }

    public AdapterMethod method(String name, Class<?>... parameterTypes) {
        Method method = null;
        try {
            if (type != null) {
                method = type.getMethod(name, parameterTypes);
            }
        } catch (Throwable e) {
            method = null;
        }
        return new AdapterMethod(method);
    }

    public AdapterClass constructor(Class<?>... parameterTypes) {
        Constructor<?> found = null;
        try {
            if (type != null) {
                found = type.getConstructor(parameterTypes);
            }
        } catch (Throwable e) {
            found = null;
        }
        return new AdapterClass(type, found);
    }

    public Object newInstance(Object[] args) {
        try {
            return constructor == null ? null : constructor.newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }

    /** A static method of the engine class. */
    public static final class AdapterMethod {
        private final Method method;

        AdapterMethod(Method method) {
            this.method = method;
        }

        public Object invoke(Object... args) {
            try {
                return method == null ? null : method.invoke(null, args);
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
