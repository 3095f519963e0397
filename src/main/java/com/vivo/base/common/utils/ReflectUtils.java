/*
 * Thin wrappers over Java reflection for loading classes, creating instances, reading and writing
 * fields, and calling methods by name, plus a dynamic proxy helper. Most lookups use
 * getDeclaredField or getDeclaredMethod on one class and then setAccessible, so private members
 * work but inherited ones are not found. Checked reflection exceptions pass to the caller, except
 * in invokeStaticSafe, which logs and returns null.
 */
package com.vivo.base.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    public static Class loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    /**
     * The constructor must be public and match classes exactly, since getConstructor does not
     * search non-public ones.
     */
    public static Object newInstanceWithArgs(String className, Class[] classes, Object... objects)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        return loadClass(className).getConstructor(classes).newInstance(objects);
    }

    public static Object getFieldValue(Object obj, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        // The field is found on obj's runtime class only, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field field = obj.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(obj);
    }

    public static Object getStaticFieldValue(Class clz, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        Field field = clz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    public static void setFieldValue(Object obj, String fieldName, Object value)
            throws IllegalAccessException, NoSuchFieldException {
        Field field = obj.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(obj, value);
    }

    public static Object invokeMethod(Object obj, String name, Class[] parameterTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clz = obj.getClass();
        // A null args array falls back to invokeNoArg, ignoring parameterTypes; otherwise the
        // method must be declared on obj's runtime class with exactly these types.
        if (args != null) {
            Method method = clz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(obj, args);
        }
        return invokeNoArg(obj, name);
    }

    public static Object invokeNoArg(Object obj, String name)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clz = obj.getClass();
        Method method = clz.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(obj);
    }

    public static Object invokeStaticMethod(Class clz, String name, Class[] parameterTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = clz.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object invokeStaticNoArg(Class clz, String name)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = clz.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    public static Object invokeWithProxy(Object target, String methodName, String inf,
                                         InvocationHandler handler)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class clz = target.getClass();
        // The proxy implements the interface named by inf, loaded with ReflectUtils' class loader,
        // and every call on it goes to handler; it is then passed as the single argument of
        // methodName on target.
        Object o = Proxy.newProxyInstance(ReflectUtils.class.getClassLoader(),
                new Class[]{loadClass(inf)}, handler);
        Method method = clz.getDeclaredMethod(methodName, new Class[]{loadClass(inf)});
        method.setAccessible(true);
        return method.invoke(target, new Object[]{o});
    }

    public static Object invokeStaticMethodAuto(String className, String methodName, Object... args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        // Parameter types come from the runtime classes of the arguments, so every argument must
        // be non-null.
        Class[] cArg = new Class[args.length];
        int i = 0;
        for (Object obj : args) {
            // Integer maps to int so methods taking int match; other boxed values keep their
            // wrapper class, so a long or boolean parameter is not matched. Example: args ("key",
            // 5) look up methodName(String, int).
            if (obj instanceof Integer) {
                cArg[i] = int.class;
            } else {
                cArg[i] = obj.getClass();
            }
            i++;
        }
        // getMethod finds only public methods, inherited ones included, unlike the
        // getDeclaredMethod lookups elsewhere.
        Method method = clazz.getMethod(methodName, cArg);
        method.setAccessible(true);
        Object value = method.invoke(null, args);
        return value;
    }

    public static Object invokeStaticSafe(String className, String methodName, Object... args) {
        Object value = null;
        try {
            value = invokeStaticMethodAuto(className, methodName, args);
        } catch (Exception e) {
            // Logs every argument before the error, then returns null.
            int i = 0;
            for (Object obj : args) {
                VTouchLog.error(TAG, "getStaticValue: i= " + i + ", args[i]= " + args[i]);
                i++;
            }
            VTouchLog.error(TAG, "getStaticValue: className= " + className +
                    ", methodName= " + methodName + ", e= " + e);
        }
        return value;
    }

    public static Object newInstance(String className)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Uses the public no-argument constructor.
        return loadClass(className).newInstance();
    }
}
