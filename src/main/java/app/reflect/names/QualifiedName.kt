/*
 * Holds a dotted name as a single string and finds parents and short names by splitting it at the
 * last dot. The empty string stands for the root package.
 */
package app.reflect.names

/** A dotted name of a package or a class ("a.b.C"); the root package is the empty name. */
class QualifiedName(private val name: String) {
    fun asString(): String = name

    fun isRoot(): Boolean = name.isEmpty()

    /**
     * "a.b" gives [a, b]; the root gives an empty list rather than one empty segment.
     */
    fun pathSegments(): List<Identifier> =
        if (isRoot()) emptyList() else name.split('.').map { Identifier.of(it) }

    fun shortName(): Identifier = Identifier.of(name.substringAfterLast('.'))

    fun parent(): QualifiedName {
        check(!isRoot()) { "root has no parent" }
        // "a.b.C" gives "a.b", and "C" gives the root.
        return QualifiedName(if ('.' in name) name.substringBeforeLast('.') else "")
    }

    fun child(name: Identifier): QualifiedName =
        QualifiedName(if (isRoot()) name.asString() else this.name + "." + name.asString())

    override fun equals(other: Any?): Boolean = other is QualifiedName && other.name == name

    override fun hashCode(): Int = name.hashCode()

    /**
     * The root prints as "<root>", while asString gives the empty name.
     */
    override fun toString(): String = if (isRoot()) "<root>" else name

    companion object {
        @JvmField
        val ROOT = QualifiedName("")

        @JvmStatic
        fun topLevel(name: Identifier): QualifiedName = QualifiedName(name.asString())
    }
}
