package J7

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

/**
 * kotlin-reflect's TypeAliasDescriptor (its shrunk name is not used by the code): c is its source,
 * C0 the class it expands to, D0 the substitution of its expanded type, i its declared type
 * parameters, h its visibility.
 */
interface TypeAliasDescriptor : j_2 {
    fun c(): SourceElement
    fun C0(): e?
    fun D0(): Any?
    fun i(): List<Q_2>
    val h: DescriptorVisibility
}
