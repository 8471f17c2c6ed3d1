package J7

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

/**
 * kotlin-reflect's CallableMemberDescriptor under its shrunk name: kind is the member kind (0
 * declaration, 1 fake override, 2 delegation, 3 synthesized), z the value parameters, x a copy
 * under a new owner.
 */
interface c_2 : j_2 {
    val kind: Int
    fun z(): List<Any?>
    fun x(newOwner: e, modality: Int, visibility: DescriptorVisibility): c_2
}
