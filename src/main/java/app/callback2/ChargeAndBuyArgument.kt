/*
 * Reads one value from the ChargeAndBuyFragment's argument bundle each time it is invoked, with
 * the type code fixed at construction choosing the key. Codes 0 to 7 give an Int, String or
 * Boolean, and any higher code builds a TransitionSource.
 */
package app.callback2

import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import app.purchase.TransitionSource
import kotlin.jvm.internal.Lambda

/**
 * When the fragment has no arguments, each typed branch falls back to 0, "" or false;
 * Bundle.getInt and getBoolean also return 0 or false for an absent key.
 */
class ChargeAndBuyArgument(val fragment: ChargeAndBuyFragment, val type: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when(type) {
            0 -> {
                return fragment.arguments?.getInt("key_episode_id") ?: 0
            }
            1 -> {
                return fragment.arguments?.getInt("key_episode_point") ?: 0
            }
            2 -> {
                return fragment.arguments?.getString("key_episode_title") ?: ""
            }
            3 -> {
                // The value read here becomes true once IndexedAction type 0 sets it on the same
                // bundle after a completed purchase.
                return fragment.arguments?.getBoolean("key_episode_purchase_completed") ?: false
            }
            4 -> {
                return fragment.arguments?.getBoolean("key_is_offline_viewer_prioritized") ?: false
            }
            5 -> {
                return fragment.arguments?.getInt("key_own_point") ?: 0
            }
            6 -> {
                return fragment.arguments?.getBoolean("key_show_episode_comment") ?: false
            }
            7 -> {
                return fragment.arguments?.getInt("key_title_id") ?: 0
            }
            else -> {
                // Every type above 7 reads the transition source; null reaches TransitionSource.from when
                // arguments are null.
                return TransitionSource.from(fragment.arguments?.getInt("key_transition_source"))
            }
        }
    }
}
