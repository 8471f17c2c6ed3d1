package I7

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * kotlin-reflect's deserialized package-fragment provider under its shrunk name: c holds the
 * deserialization components, e finds the package fragment of a name.
 */
interface o_2 {
    val c: u8.i_2
    fun e(fqName: FqName): v8.b_2?
}
