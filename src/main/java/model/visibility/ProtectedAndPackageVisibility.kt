package model.visibility

import J7.W_2
import J7.Z
import J7.a0
import J7.b0_2
import J7.e0_2
import J7.f0_2

class ProtectedAndPackageVisibility(name: String, isPublicApi: Boolean) :
    f0_2(name, isPublicApi) {
    public override fun a(visibility: f0_2): Int? {
        if (this == visibility) return 0
        // Against W_2.c the result is null rather than a number, unlike PackageVisibility.
        if (visibility === W_2.c) return null
        e0_2.a
        return if (Z.c === visibility || a0.c === visibility) 1 else -1
    }

    public override fun b(): String {
        return "protected/*protected and package*/"
    }

    public override fun c(): f0_2 {
        return b0_2.c
    }

    companion object {
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
