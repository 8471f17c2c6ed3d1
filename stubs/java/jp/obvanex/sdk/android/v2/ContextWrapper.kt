// Stand-in for the obvanex ad SDK's context holder (jp.obvanex.sdk.android.v2), which is not served.
package jp.obvanex.sdk.android.v2

import android.content.Context

class ContextWrapper(val context: Context)
