package J7

/**
 * kotlin-reflect's CallableMemberDescriptor under its shrunk name: kind is the member kind (0
 * declaration, 1 fake override, 2 delegation, 3 synthesized), z the value parameters, x a copy
 * under a new owner.
 */
interface c_2 : j_2 {
    val kind: Int
    fun z(): List<Any?>
    fun x(newOwner: e, modality: Int, visibility: n_2): c_2
}
