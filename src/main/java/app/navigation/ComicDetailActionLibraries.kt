package app.navigation

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * The kotlin-reflect role that the shrinker merged into ComicDetailAction as its kind 1 (the Java
 * type of a KType's argument at index). kotlin-reflect runs its own; nothing in the app builds this
 * kind, so it stands aside here and stays out of the build.
 */
class ComicDetailActionLibraries(
    val target: Any?,
    val index: Int,
    val data: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        val typeImpl = target as D7.l0_2
        val javaType = typeImpl.c?.invoke() as Type?
        val componentType: Type
        if (javaType is Class<*>) {
            // A plain Class that is not an array yields Object as the component.
            componentType = if (javaType.isArray) javaType.componentType else Any::class.java
        } else if (javaType is GenericArrayType) {
            // A generic array type has exactly one argument, so only index 0 is accepted.
            if (index != 0) {
                throw D7.o0_2("Array type has been queried for a non-0th argument: $typeImpl", 0)
            }
            componentType = javaType.genericComponentType
        } else {
            if (javaType !is ParameterizedType) {
                throw D7.o0_2("Non-generic type has been queried for arguments: $typeImpl", 0)
            }
            val argument = ((data as Lazy<*>).value as List<*>)[index] as Type
            componentType = if (argument is WildcardType) {
                // A wildcard resolves to its lower bound if it has one, else its first
                // upper bound. So "? super T" gives T, "? extends Number" gives Number,
                // and "?" gives Object.
                argument.lowerBounds.firstOrNull() ?: argument.upperBounds.first()
            } else {
                argument
            }
        }
        return componentType
    }
}
