/*
 * Checks a value from a default answer against the invoked method's return type. When they do not
 * match, it throws Mockito's wrong-type exception naming the mock, both type names and the method.
 * A null value always passes.
 */
package validation;

import org.mockito.invocation.InvocationOnMock;

/**
 * 校验工具类
 */
public abstract class ReturnValueValidator {
    public static void validate(InvocationOnMock invocation,
                                Object returnValue) {
        MethodInvocationInfo info = new MethodInvocationInfo(invocation);
        if (null != returnValue && !info.isReturnTypeCompatible(returnValue.getClass())) {
            throw org.mockito.internal.exceptions.Reporter.wrongTypeReturnedByDefaultAnswer(invocation.getMock(), info.getReturnTypeName(),
                    returnValue.getClass().getSimpleName(),
                    info.getMethodName());
        }
    }
}
