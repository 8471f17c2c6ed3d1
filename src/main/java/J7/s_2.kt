/*
 * Configures a function-descriptor copy through chained calls that each return a builder, ending
 * with build, the only member returning a t_2.
 */
package J7

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name

/** kotlin-reflect's FunctionDescriptor.CopyBuilder under its shrunk name: each setter returns the builder. */
interface s_2 {
    fun D(owner: e): s_2
    fun E(parameter: M7.x_2?): s_2
    fun H(): s_2
    fun a(list: List<*>?): s_2
    fun build(): t_2
    fun c(name: Name): s_2
    /**
     * newKind uses c_2.kind's coding, so 1 asks for a fake override.
     */
    fun d(newKind: Int): s_2
    fun g(): s_2
    fun h(): s_2
    fun l(): s_2
    fun m(additionalAnnotations: Annotations): s_2
    fun n(): s_2
    fun q(modality: Int): s_2
    fun u(visibility: DescriptorVisibility): s_2
    fun x(): s_2
    fun y(): s_2
    fun z(type: y8.v_2): s_2
}
