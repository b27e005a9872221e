package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Extension functions giving the JVM classes of a KClass
 */

val <T : Any> KClass<T>.javaClass: Class<T>

    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Maps a primitive class to its boxed wrapper, for example int to Integer and void to Void;
 * non-primitive classes come back unchanged.
 */
fun <T : Any> KClass<T>.javaObjectType(): Class<T> =

    (javaClass as Class<T>).run {

        if (isPrimitive) when (name) {

            "boolean" -> java.lang.Boolean::class.java

            "char" -> Character::class.java

            "byte" -> java.lang.Byte::class.java

            "short" -> java.lang.Short::class.java

            "int" -> Integer::class.java

            "float" -> java.lang.Float::class.java

            "long" -> java.lang.Long::class.java

            "double" -> java.lang.Double::class.java

            "void" -> Void::class.java

            else -> this

        } as Class<T> else this
    }
