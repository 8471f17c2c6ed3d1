package I7

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * kotlin-reflect's JvmBuiltIns under its shrunk name: f computes its settings once, k is the
 * built-ins module, e the type Any, q a primitive type, h the built-in class of a qualified name, i that of a short name.
 */
interface i_2 {
    var f: Function0<Any?>?
    fun k(): J7.y_2
    fun e(): y8.v_2
    fun q(type: PrimitiveType): y8.v_2
    fun h(fqName: FqName): J7.e
    fun i(name: Any?): J7.e
}
