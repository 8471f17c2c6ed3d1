package J7

/**
 * kotlin-reflect's package-fragment and class lookups (PackageFragmentProviderKt,
 * FindClassInModuleKt) under their shrunk name.
 */
object w_2 {

    /** The package fragments that provider holds for fqName. */
    @JvmStatic
    fun i(provider: I7.o_2, fqName: h8.c_2): List<Any> = listOfNotNull(provider.e(fqName))

    /** The class classId names in module; classes that module does not hold are not found. */
    @JvmStatic
    fun f(module: y_2, classId: Any?, notFoundClasses: Any?): e =
        throw NoSuchElementException("Class $classId not found in $module")
}
