package J7

/**
 * kotlin-reflect's ClassifierDescriptor under its shrunk name: a is the original declaration, n
 * the type constructor, h the default type.
 */
interface g_2 : j_2 {
    fun a(): g_2
    fun n(): y8.TypeConstructor
    fun h(): y8.v_2
}
