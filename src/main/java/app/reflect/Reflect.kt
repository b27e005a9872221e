/*
 * Reads the Java class behind a KClass through its class-based container, and maps the primitive
 * classes by name to their wrappers. Every cast to Class<T> is unchecked.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Double as JavaDouble
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Short as JavaShort

/**
 * Extension functions giving the JVM classes of a KClass
 */

val <T : Any> KClass<T>.java: Class<T>

    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Maps a primitive class to its boxed wrapper, for example int to Integer and void to Void;
 * non-primitive classes come back unchanged.
 */
fun <T : Any> KClass<T>.javaObjectType(): Class<T> =

    this.java.run {

        // Only primitive classes reach the name lookup. Int::class yields the primitive int class
        // and so maps to Integer, while String::class skips the lookup and comes back as itself.
        if (isPrimitive) when (name) {

            "boolean" -> JavaBoolean::class.java

            "char" -> Character::class.java

            "byte" -> JavaByte::class.java

            "short" -> JavaShort::class.java

            "int" -> Integer::class.java

            "float" -> JavaFloat::class.java

            "long" -> JavaLong::class.java

            "double" -> JavaDouble::class.java

            "void" -> Void::class.java

            else -> this

        } as Class<T> else this
    }
