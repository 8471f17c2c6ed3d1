// Stand-in for the obvanex ad SDK's video view (jp.obvanex.sdk.android.v2.advideoview), which is not
// served; the app only holds a reference to it.
package jp.obvanex.sdk.android.v2.advideoview

import android.content.Context
import android.widget.FrameLayout

open class VideoViewWrapper(context: Context) : FrameLayout(context)
