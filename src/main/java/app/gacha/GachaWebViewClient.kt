/*
 * Connects the minigame WebView to the fragment: it logs each finished page load, sends load and
 * HTTP errors to the fragment's handlers, and catches the custom end URL. On that URL, a start
 * response whose reward has id 0 and type 0 closes the screen at once. Any other reward sends a
 * finish request, tracked by the view model like the start request. Its result closes the screen,
 * posts a point or ticket message by reward type, and logs the end event.
 */
package app.gacha

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.capi.LiveDataUtils
import app.content2.ApiResponseHandler
import app.content2.LotteryMinigameFinishCoroutine
import app.enums.AnalyticsEvent
import app.state.LoadState
import app.state.NetworkManager
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import java.text.NumberFormat

class GachaWebViewClient(
    private val fragment: GachaFragment,
    private val minigameResponse: LotteryCampaignMinigameStartResponse,
) : WebViewClient() {

    /**
     * Runs for every page that finishes loading in this WebView, so each such load logs GACHA_TOP
     * again.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        this.fragment.logEvent(
            AnalyticsEvent.GACHA_TOP,
            mapOf(
                Pair("gacha", this.fragment.gachaId),
            ),
        )
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        // Every resource error is passed on, not just main-page ones; handleWebError acts only on
        // the first.
        this.fragment.handleWebError()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // handleHttpError ignores favicon failures and treats the rest as a game error.
        this.fragment.handleHttpError(request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The minigame page signals its end by navigating to this custom URL
        if (request.url == Uri.parse("exampleapp://gacha_end")) {
            // Both zero closes the screen without any finish request.
            if (this.minigameResponse.reward.id == 0 && this.minigameResponse.reward.type == 0) {
                this.fragment.dialogHost()?.close()
                return true
            }
            val viewModel = this.fragment.viewModel
            // Sends the gacha id and the reward id from the start response.
            val finishData =
                NetworkManager.request(
                    LotteryMinigameFinishCoroutine(
                        this.fragment.gachaId,
                        this.minigameResponse.reward.id,
                        null,
                    ),
                    ApiResponseHandler.lotteryFinish,
                )
            viewModel.observerRegistry.observe(LiveDataUtils.toMediator(finishData))
            LiveDataExtensions.observe(
                finishData,
                this.fragment.viewLifecycleOwner,
                { loadingInfo ->
                    if (loadingInfo.state != LoadState.LOADING) {
                        this.fragment.dialogHost()?.close()
                    }
                    // Without data, for example on failure, no message is posted and GACHA_END is
                    // not logged.
                    val gachaResult = loadingInfo.data as LotteryCampaignMinigameFinishResponse? ?: return@observe Unit
                    val reward = gachaResult.reward
                    val i = reward.type
                    // Type 1 posts no message but still logs. Type 2 posts a point message with
                    // code 2, type 3 posts a ticket message with code 4, and any other type only
                    // logs.
                    if (i != 1) {
                        if (i == 2) {
                            val message =
                                MageApplication.getInstance()
                                    .resources
                                    .getString(R.string.common_point_get_message)
                            // The value is cut to an Int and grouped for the default locale; 1500
                            // becomes "1,500" under a US locale.
                            val value = NumberFormat.getNumberInstance().format(reward.value.toInt())
                            // Fills the formatted number into the string resource's placeholder.
                            val formattedMessage = String.format(message, value)
                            MageApplication
                                .getInstance()
                                .container
                                .resultNotifier
                                .postResult(2, formattedMessage)
                        } else if (i == 3) {
                            val message =
                                MageApplication.getInstance()
                                    .resources
                                    .getString(R.string.common_ticket_get_message)
                            val value = NumberFormat.getNumberInstance().format(reward.value.toInt())
                            val formattedMessage = String.format(message, value)
                            MageApplication
                                .getInstance()
                                .container
                                .resultNotifier
                                .postResult(4, formattedMessage)
                        }
                    }
                    this.fragment
                        .logEvent(
                            AnalyticsEvent.GACHA_END,
                            mapOf(
                                Pair("gacha", this.fragment.gachaId),
                            ),
                        )
                }
            )
            // Consuming the URL keeps the WebView from trying to load the custom scheme.
            return true
        }
        // All other URLs get the default handling.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
