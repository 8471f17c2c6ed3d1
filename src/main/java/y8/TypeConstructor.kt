package y8

/**
 * kotlin-reflect's TypeConstructor (its shrunk name is not used by the code): b is the classifier
 * that declares it, c the supertypes, parameters the type parameters.
 */
interface TypeConstructor {
    fun b(): J7.g_2?
    fun c(): Collection<v_2>
    val parameters: List<J7.Q_2>
}
