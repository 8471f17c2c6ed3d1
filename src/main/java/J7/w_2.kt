package J7

import kotlin.reflect.jvm.internal.impl.name.FqName

/** kotlin-reflect's package-fragment lookup (PackageFragmentProviderKt) under its shrunk name. */
object w_2 {

    /** The package fragments that provider holds for fqName. */
    @JvmStatic
    fun i(provider: I7.o_2, fqName: FqName): List<Any> = listOfNotNull(provider.e(fqName))
}
