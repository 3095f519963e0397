/*
 * Wraps one mocked invocation and answers type questions about its method: the name, whether it is
 * abstract, the declared exceptions, the return type, and whether a value fits that type. Most
 * checks read the reflected Method. returnsVoid also uses the mock's settings to resolve generic
 * return types.
 */
package validation;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.mockito.invocation.InvocationOnMock;

import org.mockito.internal.util.MockUtil;
import org.mockito.internal.util.Primitives;

/**
 * 被调用方法的信息
 */
public class MethodInvocationInfo {
    private final InvocationOnMock invocation;
    private final Method method;

    public MethodInvocationInfo(InvocationOnMock invocation) {
        this.method = invocation.getMethod();
        this.invocation = invocation;
    }

    public String getMethodName() {
        return method.getName();
    }

    /**
     * Tests the ABSTRACT bit of the modifier mask, so interface methods without a body also count
     * as abstract.
     */
    public boolean isAbstract() {
        return (method.getModifiers() & Modifier.ABSTRACT) != 0;
    }

    /**
     * True when a declared throws type is the thrown class or a supertype of it. An unchecked
     * exception missing from the throws clause gives false, and a null throwable throws
     * NullPointerException.
     */
    public boolean declaresException(Throwable e) {
        Class<?>[] exceptions = method.getExceptionTypes();
        Class<? extends Throwable> thrownException = e.getClass();
        boolean foundSuitableException = false;
        for (Class<?> exceptionType : exceptions) {
            if (exceptionType.isAssignableFrom(thrownException)) {
                foundSuitableException = true;
                break;
            }
        }
        return foundSuitableException;
    }

    /**
     * Two reference types use plain assignability. If either side is primitive, both are mapped
     * through Primitives.primitiveTypeOf and compared by identity, with no widening.
     */
    public boolean isReturnTypeCompatible(Class<?> valueType) {
        if (!method.getReturnType().isPrimitive() && !valueType.isPrimitive())
            return method.getReturnType().isAssignableFrom(valueType);

        Class<?> wrappedParameterType = valueType;
        Class<?> wrappedReturnType = method.getReturnType();

        // Example: an int return type with an Integer value maps both to int and passes, while a
        // long return type with an Integer value compares long with int and fails.
        return Primitives.primitiveTypeOf(wrappedParameterType)
                == Primitives.primitiveTypeOf(wrappedReturnType);
    }

    public boolean returnsVoid() {
        // Resolves the return type against the mocked type, so a generic method whose type
        // variable becomes Void still counts as void.
        Class<?> type = org.mockito.internal.util.reflection.GenericMetadataSupport.inferFrom(MockUtil
                .getMockHandler(invocation.getMock()).getMockSettings()
                .getTypeToMock()).resolveGenericReturnType(method).rawType();
        // Both the primitive void and the Void class are accepted.
        return type == Void.TYPE || type == Void.class;
    }

    public String getReturnTypeName() {
        return method.getReturnType().getSimpleName();
    }

    public boolean returnsPrimitive() {
        return method.getReturnType().isPrimitive();
    }
}
