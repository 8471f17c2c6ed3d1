/*
 * Names a class by a package name plus a dotted name relative to that package, with a flag for
 * local classes. Outer and nested identifiers are made by dropping or adding the last segment of
 * the relative name, keeping the package and the flag. Equality, hashing and toString all take the
 * flag into account.
 */
package app.reflect.names

/**
 * Identifies a class by its package and its name inside the package ("Outer.Inner"). A local
 * class is one declared inside a function.
 */
class ClassIdentifier(
    val packageFqName: QualifiedName,
    val relativeClassName: QualifiedName,
    val isLocal: Boolean
) {
    constructor(packageFqName: QualifiedName, topLevelName: Identifier) :
        this(packageFqName, QualifiedName.topLevel(topLevelName), false)

    val shortClassName: Identifier get() = relativeClassName.shortName()

    /**
     * For "Outer.Inner" this gives "Outer"; a top-level class's parent is the root, so it has no
     * outer class. The relative name must not be the root, since parent() checks for that.
     */
    val outerClassId: ClassIdentifier?
        get() = relativeClassName.parent().let {
            if (it.isRoot()) null else ClassIdentifier(packageFqName, it, isLocal)
        }

    val isNestedClass: Boolean get() = !relativeClassName.parent().isRoot()

    fun createNested(name: Identifier): ClassIdentifier =
        ClassIdentifier(packageFqName, relativeClassName.child(name), isLocal)

    /**
     * Package "a.b" and "Outer.Inner" give "a.b.Outer.Inner"; in the root package it is just the
     * relative name, with no leading dot.
     */
    fun asSingleFqName(): QualifiedName =
        if (packageFqName.isRoot()) relativeClassName
        else QualifiedName(packageFqName.asString() + "." + relativeClassName.asString())

    /** "a/b/Outer.Inner", with a leading '/' kept off for the root package. */
    fun asString(): String =
        if (packageFqName.isRoot()) relativeClassName.asString()
        else packageFqName.asString().replace('.', '/') + "/" + relativeClassName.asString()

    override fun equals(other: Any?): Boolean =
        other is ClassIdentifier && other.packageFqName == packageFqName &&
            other.relativeClassName == relativeClassName && other.isLocal == isLocal

    override fun hashCode(): Int =
        (packageFqName.hashCode() * 31 + relativeClassName.hashCode()) * 31 + isLocal.hashCode()

    /**
     * A local class prints with a leading "/", so it prints differently from a non-local class
     * with the same names.
     */
    override fun toString(): String = if (isLocal) "/" + asString() else asString()

    companion object {
        @JvmStatic
        fun topLevel(name: QualifiedName): ClassIdentifier =
            ClassIdentifier(name.parent(), QualifiedName.topLevel(name.shortName()), false)
    }
}
