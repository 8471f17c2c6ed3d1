/*
 * Turns a one-argument callback into a no-argument function that passes it the activity's support
 * FragmentManager, read at each invoke.
 */
package app.purchase

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class ConsentLambda(callback: Function1<*, *>, @JvmField val activity: FragmentActivity, @JvmField val kind: Int) : Lambda<Unit>(0), Function0<Unit> {
    @JvmField val callback: Lambda<*> = callback as Lambda<*>

    override fun invoke() {
        // Both branches make the same call, so kind does not change the result.
        when (kind) {
            0 -> {
                (callback as Function1<Any?, Any?>).invoke(activity.supportFragmentManager)
            }
            else -> {
                (callback as Function1<Any?, Any?>).invoke(activity.supportFragmentManager)
            }
        }
    }
}
