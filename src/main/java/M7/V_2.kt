package M7

/** kotlin-reflect's ValueParameterDescriptor under its shrunk name. */
interface V_2 : J7.j_2 {
    fun declaresDefaultValue(): Boolean
}
