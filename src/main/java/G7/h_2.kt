package G7

import kotlin.reflect.jvm.internal.impl.name.FqName

/** A kotlin-reflect built-in type name holder under its shrunk name: u is the built-in class's qualified name. */
interface h_2 {
    fun u(): FqName
}
