// Stand-in for the obvanex ad SDK's ad activity (jp.obvanex.sdk.android.v2), which is not served.
// Only the app's merged click listener names it (see README).
package jp.obvanex.sdk.android.v2

import android.app.Activity

open class AdActivity : Activity()
