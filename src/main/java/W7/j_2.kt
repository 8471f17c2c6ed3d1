package W7

/**
 * kotlin-reflect's LazyJavaClassDescriptor under its shrunk name: the Java class j, resolved in
 * context l, inside containingDeclaration; outerClass is the class it is nested in, if any.
 */
class j_2(
    @JvmField val l: Any?,
    private val containingDeclaration: J7.j_2?,
    @JvmField val j: Any?,
    @JvmField val outerClass: J7.e?
) : J7.e {
    private val typeConstructor = object : y8.TypeConstructor {
        override fun b(): J7.g_2 = this@j_2
        override fun c(): Collection<y8.v_2> = emptyList()
        override val parameters: List<J7.Q_2> get() = emptyList()
    }

    private val defaultType = object : y8.v_2 {
        override fun t0(): y8.TypeConstructor = typeConstructor
    }

    override fun f_5(): J7.j_2? = containingDeclaration
    override fun a(): J7.g_2 = this
    override fun n(): y8.TypeConstructor = typeConstructor
    override fun h(): y8.v_2 = defaultType
}
