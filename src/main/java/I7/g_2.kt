package I7

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * kotlin-reflect's JvmBuiltInClassDescriptorFactory under its shrunk name: it makes the class
 * kotlin.Cloneable (name g, id h) in module a; b gives the declaration that holds it.
 */
class g_2(@JvmField val a: M7.D_2, @JvmField val b: Function1<Any?, Any?>) {
    companion object {
        @JvmField
        val g: Name = Name.identifier("Cloneable")

        @JvmField
        val h: FqName = FqName("kotlin.Cloneable")
    }
}
