package app.magazine.ui

import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter

/**
 * The library cases that the shrinker merged into TitleListAction: kotlin-reflect's Java supertype
 * of a KType (2), its lazy Java class resolution (9) and the metadata stream read of a built-ins
 * package (else). The library runs its own; nothing in the app builds these kinds, so they stand
 * aside here and stay out of the build.
 */
class TitleListActionLibraries(
    val kind: Int,
    val owner: Any?,
    val arg1: Any?,
    val arg2: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                val classifier = (owner as y8.v_2).t0().b()
                if (classifier !is J7.e) {
                    throw D7.o0_2("Supertype not a class: $classifier", 0)
                }
                val superClass = D7.x0_2.j(classifier)
                val kType = arg1 as D7.v_2
                if (superClass == null) {
                    throw D7.o0_2("Unsupported superclass of $kType: $classifier", 0)
                }
                val classImpl = arg2 as D7.y_2
                val jClass = classImpl.c
                val genericSuperclass: Type
                // If the supertype is the direct superclass, its generic form comes from
                // genericSuperclass.
                if (classImpl.c.superclass == superClass) {
                    genericSuperclass = jClass.genericSuperclass
                } else {
                    val interfaceIndex = jClass.interfaces.indexOf(superClass)
                    if (interfaceIndex < 0) {
                        throw D7.o0_2("No superclass of $kType in Java reflection for $classifier", 0)
                    }
                    // getInterfaces and getGenericInterfaces list entries in the same declaration
                    // order. The index found in one therefore selects the matching generic
                    // interface.
                    genericSuperclass = jClass.genericInterfaces[interfaceIndex]
                }
                return genericSuperclass
            }
            9 -> {
                val resolver = owner as W7.A_2
                val storage = (resolver.b.c as V7.b_2).a
                val computation = W7.y_2(resolver, arg1 as JavaTypeParameter, arg2 as U7.g_2)
                return x8.h_2(storage, computation)
            }
            else -> {
                val settings = ((arg2 as w8.n_2).b.b as u8.i_2).p
                val stream = arg1 as ByteArrayInputStream
                return (owner as i8.c_2).b(stream, settings)
            }
        }
    }
}
