package app.dispatch4

import android.view.MotionEvent
import android.view.View
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.util.adview.g_2
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import searchfield.SearchFieldHolder

/**
 * The library roles that the shrinker merged into TouchDispatcher as its kinds 0, 2 and 3 and its
 * default branch: the Amazon ads SDK's interstitial and ad view touches, Material's dropdown end
 * icon tap and Unity Ads' web view container. The libraries run their own; nothing in the app
 * builds these kinds, so they stand aside here and stay out of the build.
 */
class TouchDispatcherLibraries(
    private val target: Any,
    private val kind: Int,
) : View.OnTouchListener {

    override fun onTouch(view: View, e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = target as ApsInterstitialActivity
                if (e.action == MotionEvent.ACTION_DOWN) {
                    activity.b()
                    return true
                }
                return false
            }
            2 -> {
                val holder = target as SearchFieldHolder
                if (e.action == MotionEvent.ACTION_UP) {
                    // A negative gap (the clock went backwards) also resets the flag. The flag is
                    // set true after onTap, so the next tap within 300 ms sees it still true.
                    // Example: taps at 1000 and 1250 ms give a gap of 250.
                    val diff = System.currentTimeMillis() - holder.lastTapTime
                    // Only taps within 300 ms of the previous one count as quick taps.
                    if (diff < 0 || diff > 300) {
                        holder.isQuickTap = false
                    }
                    holder.onTap()
                    holder.isQuickTap = true
                    holder.lastTapTime = System.currentTimeMillis()
                }
                // Returns false so the view still handles the touch itself.
                return false
            }
            3 -> return (target as g_2).detectAdClick(e)
            else -> return AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, e)
        }
    }
}
