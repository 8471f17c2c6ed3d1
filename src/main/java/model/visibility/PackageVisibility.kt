package model.visibility

import J7.Z
import J7.a0
import J7.b0_2
import J7.e0_2
import J7.f0_2

class PackageVisibility(name: String, isPublicApi: Boolean) :
    f0_2(name, isPublicApi) {
    /**
     * Returns 0 for this same instance, 1 for Z.c or a0.c, and -1 otherwise; never null.
     */
    public override fun a(visibility: f0_2): Int? {
        if (this === visibility) return 0
        e0_2.a
        if (visibility === Z.c || visibility === a0.c) {
            return 1
        }
        return -1
    }

    public override fun b(): String {
        return "public/*package*/"
    }

    public override fun c(): f0_2 {
        return b0_2.c
    }

    companion object {
        val PACKAGE = PackageVisibility("package", false)
    }
}
