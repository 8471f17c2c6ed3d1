/*
 * Adds a package-level visibility to the reflection Visibility type. It ranks itself only against
 * the private visibilities, shows as public with a package marker, and normalizes to protected.
 */
package model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

class PackageVisibility(name: String, isPublicApi: Boolean) :
    Visibility(name, isPublicApi) {
    /**
     * Returns 0 for this same instance, 1 for Visibilities.Private or Visibilities.PrivateToThis, and
     * -1 otherwise; never null.
     */
    public override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) return 0
        Visibilities.INSTANCE
        if (visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE) {
            return 1
        }
        return -1
    }

    public override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    public override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }

    companion object {
        /**
         * Shared instance, named "package" and not marked as public API.
         */
        val PACKAGE = PackageVisibility("package", false)
    }
}
