/*
 * Extension properties convert between KClass and Java Class. The java getter takes the Java class
 * behind a KClass and, when that class is primitive, returns its wrapper, so Int::class yields
 * java.lang.Integer rather than int.
 */
package reflect.mapping

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

// Returns the boxed Java class for primitive types.
val KClass<*>.java : Class<*>
	get() {
		val jClass = (this as ClassBasedDeclarationContainer).jClass
		if (!jClass.isPrimitive) {
			return jClass
		} else {
			val className = jClass.name
			// Any primitive name not listed here falls back to the primitive class itself.
			return when (className) {
				"int" -> Int::class.javaObjectType
				"long" -> Long::class.javaObjectType
				"double" -> Double::class.javaObjectType
				"boolean" -> Boolean::class.javaObjectType
				"char" -> Char::class.javaObjectType
				"byte" -> Byte::class.javaObjectType
				"void" -> Void::class.javaObjectType
				"short" -> Short::class.javaObjectType
				else -> if (className == "float") Float::class.javaObjectType else jClass
			}
		}
	}

val Class<*>.kotlin : KClass<*>
	get() = Reflection.getOrCreateKotlinClass(this)
