/*
 * Adds a visibility for combined protected and package access. It ranks above the private
 * visibilities and below other visibilities, has no order against internal, and normalizes to
 * protected.
 */
package model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

class ProtectedAndPackageVisibility(name: String, isPublicApi: Boolean) :
    Visibility(name, isPublicApi) {
    public override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) return 0
        // Against Visibilities.Internal the result is null rather than a number, unlike PackageVisibility.
        if (visibility === Visibilities.Internal.INSTANCE) return null
        Visibilities.INSTANCE
        // For example, comparing against Visibilities.Private gives 1, and comparing against
        // Visibilities.Public gives -1.
        return if (Visibilities.Private.INSTANCE === visibility || Visibilities.PrivateToThis.INSTANCE === visibility) 1 else -1
    }

    public override fun getInternalDisplayName(): String {
        return "protected/*protected and package*/"
    }

    public override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }

    companion object {
        /**
         * Shared instance, named "protected_and_package" and marked as public API, unlike
         * PackageVisibility.PACKAGE.
         */
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
