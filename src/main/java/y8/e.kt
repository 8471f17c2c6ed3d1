package y8

/** kotlin-reflect's AbstractTypeConstructor.Supertypes under its shrunk name: a all supertypes, b those without cycles. */
class e(@JvmField var a: Collection<Any?>) {
    @JvmField
    var b: List<Any?> = emptyList()
}
