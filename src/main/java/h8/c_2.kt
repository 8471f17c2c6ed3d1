package h8

/**
 * kotlin-reflect's FqName under its shrunk name: a dot-separated qualified name; b is its text,
 * d tells the root (empty) name, e is the parent name.
 */
class c_2(private val fqName: String) {
    fun b(): String = fqName

    fun d(): Boolean = fqName.isEmpty()

    fun e(): c_2 {
        check(!d()) { "root" }
        val dot = fqName.lastIndexOf('.')
        return c_2(if (dot < 0) "" else fqName.substring(0, dot))
    }

    override fun equals(other: Any?): Boolean = other is c_2 && other.fqName == fqName
    override fun hashCode(): Int = fqName.hashCode()
    override fun toString(): String = fqName
}
