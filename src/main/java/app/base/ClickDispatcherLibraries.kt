package app.base

import android.text.method.PasswordTransformationMethod
import android.util.Pair
import android.view.View
import app.textfield.ClearTextIconDelegate
import app.textfield.PasswordToggleIconDelegate
import app.textfield.SearchFieldHolder
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.O6_2
import com.inmobi.media.k2_2
import com.inmobi.media.o8_2
import jp.obvanex.sdk.android.v2.AdActivity
import jp.obvanex.sdk.android.v2.PlayableActivity

/**
 * The library click listeners that the shrinker merged into ClickDispatcher: the Five ad views'
 * as kinds 2 to 4, Material's text field end icons (clear text, dropdown, password toggle) as
 * kinds 12 to 14, InMobi's as kinds 5 to 7, the maio ad and playable activities' close buttons as
 * kinds 19 and 20, AppLovin's native ad view as kind 21 and the Facebook SDK's cancel as kind 22.
 * The libraries run their own; nothing in the app builds these kinds, so they stand aside here
 * and stay out of the build.
 */
class ClickDispatcherLibraries(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            2 -> (target as com.five_corp.ad.internal.view.L_2).a(v)
            3 -> com.five_corp.ad.internal.view.c_2.a(target as Pair<*, *>, v)
            4 -> (target as com.five_corp.ad.internal.view.c_2).a(v)
            5 -> O6_2.a(target as O6_2, v)
            6 -> k2_2.a(target as k2_2, v)
            7 -> o8_2.a(target as o8_2, v)
            19 -> {
                val activity = target as AdActivity
                // The callback runs before finish() so it happens while the activity is still
                // open.
                activity.c.m?.a()
                activity.finish()
            }

            20 -> {
                val activity = target as PlayableActivity
                // The first tap asks the page to close the ad and sets f. A later tap, once f is
                // set, calls g?.a() and finishes the activity.
                if (!activity.f) {
                    PlayableActivity.a(activity.d, activity.c.notifyPlayableClosedEventbackId)
                    activity.c.loadUrl("javascript:setTimeout(Maio.closeAd(true), 0);")
                    activity.f = true
                } else {
                    activity.c.g?.a()
                    activity.finish()
                }
            }
            21 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            22 -> {
                (target as com.facebook.internal.P_2).cancel()
            }
            12 -> {
                val delegate = target as ClearTextIconDelegate
                delegate.editText?.let { editText ->
                    editText.text?.clear()
                    // The icon is refreshed after clearing so it reflects the now-empty text.
                    // Nothing happens if editText is null.
                    delegate.updateIconState()
                }
            }
            13 -> {
                val holder = target as SearchFieldHolder
                holder.onIconClicked()
            }
            14 -> {
                val delegate = target as PasswordToggleIconDelegate
                delegate.editText?.let { editText ->
                    val cursorPosition = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorPosition >= 0) {
                        editText.setSelection(cursorPosition)
                    }
                    // The icon is refreshed after the toggle so it matches the new visibility
                    // state.
                    delegate.updateIconState()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
