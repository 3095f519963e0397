/*
 * Wraps Java reflection to call methods, read and write fields and create objects by class name,
 * making private members accessible first. Instance lookups use getDeclaredMethod or
 * getDeclaredField on the object's runtime class, so members inherited from a superclass are not
 * found. Reflection failures reach the caller as checked exceptions.
 */
package app.scan;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectUtils {
    public static Object invokeNoArgMethod(Object object, String methodName) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class<?> clazz = object.getClass();
        Method method = clazz.getDeclaredMethod(methodName);
        method.setAccessible(true);
        return method.invoke(object);
    }

    public static Object invokeMethod(Object object, String methodName, Class[] paramsType, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = object.getClass();
        // args is null only when the caller passes null explicitly; calling with no varargs gives
        // an empty array and still looks the method up by paramsType.
        if (args != null) {
            Method method = clazz.getDeclaredMethod(methodName, paramsType);
            method.setAccessible(true);
            return method.invoke(object, args);
        } else {
            return invokeNoArgMethod(object, methodName);
        }
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class[] paramsType, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = clazz.getDeclaredMethod(methodName, paramsType);
        method.setAccessible(true);
        // A null receiver is what Method.invoke expects for a static method.
        return method.invoke(null, args);
    }

    public static Class<?> loadClass(final String clazzPath) throws java.lang.ClassNotFoundException {
        return Class.forName(clazzPath);
    }

    public static Object getStaticField(Class<?> clazz,
                                        String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    public static Object invokeStaticByArgs(String clazzPath, String methodName, Object... args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(clazzPath);
        // Parameter types come from the argument values: Integer maps to int, everything else to
        // its exact runtime class. For args ("a", 5) this looks up m(String, int). A Long argument
        // needs a Long parameter, an ArrayList argument does not match a List parameter, and a
        // null argument throws NullPointerException.
        Class<?>[] clszs = new Class<?>[args.length];

        for (int i = 0, length = args.length; i < length; i++) {
            Object arg = args[i];
            if (arg instanceof Integer) {
                clszs[i] = int.class;
            } else {
                clszs[i] = arg.getClass();
            }
        }
        // getMethod finds only public methods, including inherited ones, unlike the
        // declared-member lookups above.
        Method method = clazz.getMethod(methodName, clszs);
        method.setAccessible(true);
        return method.invoke(null, args);
    }

    public static Object newInstanceOf(String clazzPath) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Needs a no-argument constructor that the caller can access.
        return loadClass(clazzPath).newInstance();
    }

    public static void setField(Object object, String fieldName, Object value) throws IllegalAccessException, NoSuchFieldException {
        Class<?> clazz = object.getClass();
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(object, value);
    }
}
