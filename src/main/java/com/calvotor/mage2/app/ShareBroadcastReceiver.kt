/*
 * Records which app a share went to: when the system reports the chosen share target, the package
 * of that target is mapped to a numeric code and logged as a share-click analytics event.
 */
package com.calvotor.mage2.app


import app.enums.AnalyticsEvent

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import app.analytics.AnalyticsTracker


class ShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: android.content.Intent) {
        // From API 33 the extra is read through the typed getter; older releases use the
        // deprecated typed-less getter.
        val clickedComponent: ComponentName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        }
        // When the extra is missing, this fallback matches no case below, so the event is logged
        // with code 5.
        val clickedPackage = clickedComponent?.packageName ?: "other_package"
        // Share target code; unknown packages count as other
        val flag = when (clickedPackage) {
            "com.twitter.android" -> 1
            "com.instagram.android" -> 2
            "com.facebook.katana" -> 3
            "jp.naver.line.android" -> 4
            else -> 5
        }

        // Logs one event per broadcast; for example, a LINE target logs share_sns = 4.
        AnalyticsTracker.logEvent(
                AnalyticsEvent.COMMENT_TOP_SHARE_CLICK,
                mapOf(Pair("share_sns", flag))
        )
    }
}
