/*
 * Builds a class descriptor whose type constructor and default type are made once at construction,
 * while member scope and constructors start empty and are set afterwards by r0.
 */
package M7

import J7.g_2
import J7.j_2
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * kotlin-reflect's ClassDescriptorImpl under its shrunk name: a class named name in
 * containingDeclaration with the given supertypes; r0 gives it its member scope and constructors.
 */
class m_2(
    private val containingDeclaration: j_2,
    @JvmField val name: Name,
    @JvmField val modality: Int,
    @JvmField val classKind: Int,
    supertypes: Collection<*>,
    @JvmField val storageManager: Any?
) : J7.e {
    /**
     * Only y8.v_2 elements are kept: two types and a string give two supertypes.
     */
    private val supertypes: List<y8.v_2> = supertypes.filterIsInstance<y8.v_2>()

    @JvmField
    var memberScope: Any? = null

    @JvmField
    var constructors: Set<*> = emptySet<Any>()

    @JvmField
    var primaryConstructor: Any? = null

    /**
     * b points back at this class and c reports the filtered supertypes; there are no type
     * parameters.
     */
    private val typeConstructor = object : y8.TypeConstructor {
        override fun b(): g_2 = this@m_2
        override fun c(): Collection<y8.v_2> = this@m_2.supertypes
        override val parameters: List<J7.Q_2> get() = emptyList()
        override fun toString(): String = name.toString()
    }

    private val defaultType = object : y8.v_2 {
        override fun t0(): y8.TypeConstructor = typeConstructor
        override fun toString(): String = name.toString()
    }

    /**
     * Each call replaces all three fields, so reads before it see null and an empty set.
     */
    fun r0(memberScope: Any?, constructors: Set<*>, primaryConstructor: Any?) {
        this.memberScope = memberScope
        this.constructors = constructors
        this.primaryConstructor = primaryConstructor
    }

    override fun f_5(): j_2 = containingDeclaration
    override fun a(): g_2 = this
    override fun n(): y8.TypeConstructor = typeConstructor
    override fun h(): y8.v_2 = defaultType
    override fun toString(): String = "class $name"
}
