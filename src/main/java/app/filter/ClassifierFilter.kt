/*
 * Supplies two shared predicates that test the type of holder.t0().b().
 */
package app.filter

import J7.Q_2
import w8.r_2
import y8.a0

class ClassifierFilter private constructor(private val kind: Int) : (a0) -> Boolean {
    override fun invoke(holder: a0): Boolean {
        val d = holder.t0().b()
        return when (kind) {
            // Kind 0 needs a Q_2 whose f_5() is an r_2; kind 1 accepts either type.
            0 -> d is Q_2 && d.f_5() is r_2
            else -> d is r_2 || d is Q_2
        }
    }

    companion object {
        @JvmField
        val classifierPropertyFilter = ClassifierFilter(0)

        @JvmField
        val classifierOrPackageFilter = ClassifierFilter(1)
    }
}
