package W7

/**
 * kotlin-reflect's LazyJavaPackageFragment under its shrunk name: l holds its lazily read binary
 * classes, p the properties that its delegates stand for.
 */
class r_2(@JvmField val l: Any?) {
    companion object {
        @JvmField
        val p: Array<Any?> = arrayOfNulls(1)
    }
}
