package app.callback2

import D7.C_2
import D7.F_2
import D7.G_2
import D7.H_2
import D7.I_2
import D7.J_2
import D7.K_2
import D7.l0_2
import D7.m0_2
import D7.p0_2
import kotlin.jvm.internal.Lambda

/**
 * The kotlin-reflect lambdas that the shrinker merged into ClickAction as its types 5 to 9 (Java
 * annotation arguments, class and type parameter wrappers, upper bounds). kotlin-reflect runs its
 * own; nothing in the app builds these types, so they stand aside here and stay out of the build.
 */
class ClickActionLibraries(val target :Any?,val type: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any {
        when(type) {
            5 -> return p0_2.a((target as C_2).a())
            6 -> return F_2((target as G_2))
            7 -> return H_2((target as I_2))
            8 -> return J_2((target as K_2))
            // One l0_2 per upper bound, in order, each with a null second argument.
            9 ->  return (target as m0_2).b.upperBounds.map { l0_2(
                it,
                null
            )
            }
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
