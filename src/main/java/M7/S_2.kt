package M7

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * kotlin-reflect's TypeAliasConstructorDescriptorImpl under its shrunk name: the constructor of
 * typeAlias H that calls underlyingConstructor; G is the storage manager.
 */
class S_2(
    @JvmField val G: Any?,
    @JvmField val H: J7.TypeAliasDescriptor,
    @JvmField val underlyingConstructor: k_2,
    original: S_2?,
    annotations: Annotations?,
    kind: Int,
    source: SourceElement?
) : w_2(H, original, annotations, Name.identifier("<init>"), kind, source), k_2
