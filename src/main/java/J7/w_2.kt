package J7

/** kotlin-reflect's package-fragment lookup (PackageFragmentProviderKt) under its shrunk name. */
object w_2 {

    /** The package fragments that provider holds for fqName. */
    @JvmStatic
    fun i(provider: I7.o_2, fqName: h8.c_2): List<Any> = listOfNotNull(provider.e(fqName))
}
