package M7

import J7.a_2
import J7.e
import J7.j_2
import J7.t_2
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * kotlin-reflect's SimpleFunctionDescriptorImpl under its shrunk name: i0 sets the overridden
 * descriptors, l accepts a visitor, D0_3 copies under a new owner, E0 makes a substituted copy.
 */
abstract class O_2(
    containingDeclaration: j_2?,
    original: O_2?,
    annotations: Annotations?,
    name: Name?,
    kind: Int,
    source: SourceElement?
) : w_2(containingDeclaration, original, annotations, name, kind, source) {

    abstract fun i0(overriddenDescriptors: Collection<*>)

    abstract fun l(visitor: a_2?): Any?

    abstract fun D0_3(newOwner: e, modality: Int, visibility: DescriptorVisibility): O_2

    abstract fun E0(kind: Int, newOwner: j_2, original: t_2?, source: SourceElement?, annotations: Annotations, name: Name?): w_2
}
