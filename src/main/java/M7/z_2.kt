package M7

import kotlin.reflect.jvm.internal.impl.name.FqName

/** kotlin-reflect's LazyPackageViewDescriptorImpl under its shrunk name: the package fqName as module sees it. */
class z_2(@JvmField val module: D_2, @JvmField val fqName: FqName, @JvmField val storageManager: Any?) : J7.j_2 {
    override fun f_5(): J7.j_2? = null

    override fun equals(other: Any?): Boolean = other is z_2 && other.module == module && other.fqName == fqName
    override fun hashCode(): Int = 31 * module.hashCode() + fqName.hashCode()
}
