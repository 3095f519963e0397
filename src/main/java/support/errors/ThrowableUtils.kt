/*
 * Calls Throwable.addSuppressed through reflection, using a Method found once in the
 * SuppressedMethods singleton the first time it is used. Any failure from the call is rethrown
 * unchanged.
 */
package support.errors

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableUtils {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            // If the lookup found no matching method, the ?. call does nothing and the exception
            // is not attached.
            SuppressedMethods.instance.addSuppressedMethod?.invoke(cause, exception)
        } catch (thrown: Throwable) {
            throw rethrow<RuntimeException>(thrown)
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable, checked or not, is thrown as
     * is. The function never returns normally.
     */
    private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
        throw thrown as T
    }

    open fun createRandom(): Random {
        return Random.Default
    }

    // Throwable's suppression methods, looked up reflectively
    private class SuppressedMethods private constructor() {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        companion object {
            val instance = SuppressedMethods()
        }

        init {
            val methodSequence: Array<Method> = Throwable::class.java.methods
            // Matches only the overload that takes exactly one Throwable parameter.
            addSuppressedMethod = methodSequence.find {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }

            getSuppressedMethod = methodSequence.find {
                it.name == "getSuppressed"
            }
        }

    }
}
