/*
 * Holds a function descriptor whose receivers, parameters, return type, modality and visibility
 * stay empty or null until H0 fills them in one call and returns the same object for chaining.
 * Copying does not make new descriptors: x returns this one unchanged.
 */
package M7

import J7.c_2
import J7.e
import J7.j_2
import J7.s_2
import J7.t_2
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * kotlin-reflect's FunctionDescriptorImpl under its shrunk name. H0 initializes it: m is the
 * dispatch receiver, d0 the context receivers, z the value parameters, j the return type.
 */
abstract class w_2(
    private val containingDeclaration: j_2?,
    original: w_2?,
    @JvmField val annotations: Annotations?,
    @JvmField val name: Name?,
    override val kind: Int,
    @JvmField val source: SourceElement?
) : t_2 {
    /**
     * A null original makes this descriptor its own original, so a() never returns null.
     */
    private val original: w_2 = original ?: this

    @JvmField
    var extensionReceiver: x_2? = null

    @JvmField
    var m: x_2? = null

    /**
     * These three lists start empty; H0 replaces them with toList copies, so later changes to the
     * caller's lists do not show here.
     */
    private var contextReceivers: List<Any?> = emptyList()

    private var typeParameters: List<Any?> = emptyList()

    private var valueParameters: List<Any?> = emptyList()

    /**
     * Return type, null until H0 runs.
     */
    @JvmField
    var j: y8.v_2? = null

    /**
     * Modality defaults to 0 and visibility to null before H0.
     */
    @JvmField
    var modality: Int = 0

    @JvmField
    var visibility: Any? = null

    /**
     * Null when no containing declaration was given.
     */
    override fun f_5(): j_2? = containingDeclaration

    fun a(): w_2 = original

    fun d0(): List<Any?> = contextReceivers

    override fun z(): List<Any?> = valueParameters

    /**
     * Every field is written on each call, null receivers and return type included, so a second
     * call fully replaces the first.
     */
    fun H0(
        extensionReceiver: x_2?,
        dispatchReceiver: x_2?,
        contextReceivers: List<*>,
        typeParameters: List<*>,
        valueParameters: List<*>,
        returnType: y8.v_2?,
        modality: Int,
        visibility: Any?
    ): w_2 {
        this.extensionReceiver = extensionReceiver
        this.m = dispatchReceiver
        this.contextReceivers = contextReceivers.toList()
        this.typeParameters = typeParameters.toList()
        this.valueParameters = valueParameters.toList()
        this.j = returnType
        this.modality = modality
        this.visibility = visibility
        return this
    }

    /**
     * Always false; neither the constructor nor H0 can change it.
     */
    override fun isSuspend(): Boolean = false

    /**
     * newOwner, modality and visibility are ignored.
     */
    override fun x(newOwner: e, modality: Int, visibility: DescriptorVisibility): c_2 = this

    /** A copy builder whose settings are taken as given; build returns this descriptor. */
    override fun l0(): s_2 = object : s_2 {
        override fun D(owner: e): s_2 = this
        override fun E(parameter: x_2?): s_2 = this
        override fun H(): s_2 = this
        override fun a(list: List<*>?): s_2 = this
        override fun build(): t_2 = this@w_2
        override fun c(name: Name): s_2 = this
        override fun d(newKind: Int): s_2 = this
        override fun g(): s_2 = this
        override fun h(): s_2 = this
        override fun l(): s_2 = this
        override fun m(additionalAnnotations: Annotations): s_2 = this
        override fun n(): s_2 = this
        override fun q(modality: Int): s_2 = this
        override fun u(visibility: DescriptorVisibility): s_2 = this
        override fun x(): s_2 = this
        override fun y(): s_2 = this
        override fun z(type: y8.v_2): s_2 = this
    }

    /**
     * A null name prints as fun null.
     */
    override fun toString(): String = "fun $name"
}
