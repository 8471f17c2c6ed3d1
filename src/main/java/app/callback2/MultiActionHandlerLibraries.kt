package app.callback2

import java.lang.reflect.Method
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * The kotlin-reflect lambdas that the shrinker merged into MultiActionHandler as its kinds 8, 9, 13,
 * 16, 21 and 22 (built-in class lookups, module package fragments, the methods of a reflected Java
 * class, nullability annotation states). kotlin-reflect runs its own; nothing in the app builds
 * these kinds, so they stand aside here and stay out of the build.
 */
class MultiActionHandlerLibraries(
    @JvmField val owner: Any?,
    @JvmField val switchField: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (switchField) {
            8 -> {
                val descriptor = it as J7.c_2
                // Only descriptors of kind 1 are looked up, and every other kind yields false.
                val result = if (descriptor.kind == 1) {
                    val classDescriptor = descriptor.f_5() as J7.e
                    I7.d_2.j.containsKey(k8.d_2.g(classDescriptor))
                } else {
                    false
                }
                return result
            }
            9 -> {
                val module = it as J7.y_2
                return module.e().h((owner as PrimitiveType).typeFqName)
            }
            13 -> {
                val fqName = it as FqName
                val module = owner as M7.D_2
                return M7.z_2(module, fqName, module.f)
            }
            16 -> {
                val method = it as Method
                var result = true
                // Synthetic methods are always rejected. For enum classes, the no-argument
                // values() and valueOf(String) are also rejected, and every other method passes.
                if (!method.isSynthetic) {
                    if ((owner as ReflectJavaClass).element.isEnum) {
                        val name = method.name
                        // the compiler-generated values() and valueOf(String) of an enum
                        val isEnumMember = if (name == "values") {
                            method.parameterTypes.isEmpty()
                        } else if (name == "valueOf") {
                            Arrays.equals(method.parameterTypes, arrayOf(String::class.java))
                        } else {
                            false
                        }
                        if (isEnumMember) {
                            result = false
                        }
                    }
                } else {
                    result = false
                }
                return result
            }
            21 -> {
                return S7.C_2.i.containsKey(I8.q_2.b(owner as M7.O_2))
            }
            22 -> {
                val fqName = it as FqName
                val states = (owner as p4.y_2).c as Map<FqName, Any?>
                // the value of the most specific name that is this name or its parent
                return states
                    .filter { (key, _) -> fqName == key || (if (fqName.isRoot) null else fqName.parent()) == key }
                    .takeIf { it.isNotEmpty() }
                    ?.minByOrNull { (key, _) -> A2.u0.r(key, fqName).asString().length }
                    ?.value
            }
            else -> throw IllegalArgumentException("kind $switchField")
        }
    }
}
