/*
 * Defines a minimal descriptor that fills its base class's abstract hooks with empty or
 * self-returning bodies. Visits yield null, it never reports suspend, and each copy-style method
 * runs argument checks and then returns this same instance instead of building a new one.
 */
package app.adapters

import J7.s_2
import J7.t_2

import M7.O_2
import M7.w_2

import enums.EnumSupport
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name

class StubCallableDescriptor(
    containingDeclaration: J7.j_2?,
    original: O_2?,
    annotations: Annotations?,
    name: Name?,
    kind: Int,
    source: SourceElement?
) : O_2(containingDeclaration, original, annotations, name, kind, source) {

    /**
     * The passed collection is ignored, so nothing is recorded here.
     */
    override fun i0(overriddenDescriptors: Collection<*>) {
    }

    override fun l(visitor: J7.a_2?): Any? {
        return null
    }

    override fun isSuspend(): Boolean {
        return false
    }

    override fun l0(): s_2 {
        return ComposedAdapterLibraries(this, 0)
    }

    /**
     * Runs D0_3's checks, then returns this same instance, so the new owner, modality and
     * visibility are not stored anywhere.
     */
    override fun x(newOwner: J7.e, modality: Int, visibility: DescriptorVisibility): J7.c_2 {
        D0_3(newOwner, modality, visibility)
        return this
    }

    override fun D0_3(newOwner: J7.e, modality: Int, visibility: DescriptorVisibility): O_2 {
        EnumSupport.checkNotNull(modality, "modality")
        // The check uses the constant 2, not a passed value.
        EnumSupport.checkNotNull(2, "kind")
        return this
    }

    /**
     * Only kind is checked; owner, original, source, annotations and name are ignored and this
     * instance is returned.
     */
    override fun E0(
        kind: Int,
        newOwner: J7.j_2,
        original: t_2?,
        source: SourceElement?,
        annotations: Annotations,
        name: Name?
    ): w_2 {
        EnumSupport.checkNotNull(kind, "kind")
        return this
    }
}
