package y8

/** kotlin-reflect's TypeConstructorSubstitution over a map under its shrunk name: b approximates contravariant captured types. */
class L_2(@JvmField val a: Map<TypeConstructor, O_2>, @JvmField val b: Boolean) {
    fun get(key: TypeConstructor): O_2? = a[key]
}
