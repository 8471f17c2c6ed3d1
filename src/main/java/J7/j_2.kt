package J7

/** kotlin-reflect's DeclarationDescriptor under its shrunk name: f_5 is the declaration that holds this one. */
interface j_2 {
    fun f_5(): j_2?
}
