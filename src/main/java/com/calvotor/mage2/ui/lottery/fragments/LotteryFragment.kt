/*
 * Runs a lottery minigame inside the web view of its base class. Once the activity exists, it asks
 * the view model to start the campaign named by the gacha_id argument. A failure navigates back,
 * while a response with data installs a web view client built from that response and loads its
 * minigame URL. Point and ticket rewards become slide-down notifications with a locale-formatted
 * count. A nested deep-link handler builds this fragment from a URI's gacha_id query parameter.
 */
package com.calvotor.mage2.ui.lottery.fragments

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.LotteryCampaignReward
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.common.fragments.GameWebViewFragmentBase
import com.calvotor.mage2.viewmodels.LotteryCampaignViewModel

import app.shared.core.measurement.MeasurementScreen
import app.core.data.common.entity.NotificationType
import app.state.LoadState as ResourceStatus
import shared.app.core.ui.lottery.webview.LotteryFragmentWebViewClient
import shared.app.core.ui.navigation.DeepLinkHandler

import java.text.NumberFormat

class LotteryFragment : GameWebViewFragmentBase() {

    companion object {
        private const val KEY_GACHA_ID = "gacha_id"
        private const val KEY_GACHA_END_URL = "exampleapp://gacha_end"
    }

    /**
     * Falls back to 0 when there are no arguments or the key is absent, and that 0 is still sent
     * to the view model.
     */
    val campaignId: Int
        get() = arguments?.getInt(KEY_GACHA_ID) ?: 0

    lateinit var viewModel: LotteryCampaignViewModel

    override val enableToolbarAction = true

    override val isShowBottomNavigation = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityInteraction?.expandToolbar(false)

        viewModel = ViewModelProvider(this).get(LotteryCampaignViewModel::class.java)

        viewModel.execLotteryCampaignMinigameStart(campaignId).listen {

            // Only FAILURE calls onBack. Any other result whose data is null changes nothing, so
            // the web view stays blank until a result with data arrives.
            if (it.status == ResourceStatus.FAILURE) {
                activityInteraction?.onBack()
            } else {
                it.data?.let { campaignResponse ->
                    binding.webView.webViewClient =
                        LotteryFragmentWebViewClient(this, campaignResponse)
                    binding.webView.loadUrl(campaignResponse.minigameUrl)
                }
            }
        }

        sendScreenViewForMeasurement(MeasurementScreen.GACHA_TOP)
    }

    /**
     * add slide down notification
     */
    fun showSlideDownNotification(reward: LotteryCampaignReward) {
        // Type 1 and every type other than 2 or 3 add no notification. For 2 and 3, reward.value
        // must be an integer string, or Integer.parseInt throws NumberFormatException.
        when (reward.type) {
            // miss
            1 -> return
            // point
            2 -> {
                // add notification
                var message = resources.getString(R.string.common_point_get_message)
                // Uses the default locale's number grouping, so a value of "12000" becomes
                // "12,000" in an English locale before it is put into the resource's format
                // string.
                message = String.format(
                    message,
                    NumberFormat.getNumberInstance().format(Integer.parseInt(reward.value))
                )

                MageApplication.getInstance().data.notificationDataSource.addSlideNotification(
                    message,
                    NotificationType.Kind.GET_POINT
                )
            }
            // ticket
            3 -> {
                // add notification
                var message = resources.getString(R.string.common_ticket_get_message)
                // Same formatting as the point case; only the message resource and the
                // notification kind differ.
                message = String.format(
                    message,
                    NumberFormat.getNumberInstance().format(Integer.parseInt(reward.value))
                )

                MageApplication.getInstance().data.notificationDataSource.addSlideNotification(
                    message,
                    NotificationType.Kind.GET_TICKET
                )
            }
            // secret link
            else -> {
            }
        }
    }

    /**
     * gachaId is overwritten on every create call, so its constructor value only lasts until the
     * first link is handled.
     */
    class GachaEndLinkHandler(var gachaId: Int = 0) : DeepLinkHandler {
        override fun create(uri: Uri): CommonFragmentBase {
            // Example: gacha_id=42 gives 42, while a missing or non-numeric value such as
            // gacha_id=abc gives 0. The same key names the argument that campaignId reads back.
            gachaId = uri.getQueryParameter(KEY_GACHA_ID)?.toIntOrNull() ?: 0
            val bundle = Bundle()
            bundle.putInt(KEY_GACHA_ID, gachaId)
            // Only the footer flag is supplied; no url or header flag is put in this bundle.
            bundle.putBoolean("footerInvisible", true)
            val fragment = LotteryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
