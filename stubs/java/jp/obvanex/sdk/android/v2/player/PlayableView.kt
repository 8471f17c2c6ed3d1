// Stand-in for the obvanex ad SDK's playable-ad view (jp.obvanex.sdk.android.v2.player), which is not
// served; the app only holds a reference to it.
package jp.obvanex.sdk.android.v2.player

import android.content.Context
import android.webkit.WebView

open class PlayableView(context: Context) : WebView(context)
