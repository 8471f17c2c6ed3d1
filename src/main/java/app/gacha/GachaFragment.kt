package app.gacha

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import app.content2.ApiResponseHandler
import app.content2.LotteryMinigameStartCoroutine
import app.state.LoadState
import app.state.NetworkManager
import app.viewmodel.NotificationViewModel
import app.webview.WebViewFragment
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse

class GachaFragment : WebViewFragment() {
    override val shouldShowLoading: Boolean = true

    /**
     * Falls back to 0 when the fragment has no arguments or no "gacha_id" entry.
     */
    val gachaId: Int
        get() = this.arguments?.getInt("gacha_id") ?: 0

    lateinit var viewModel: NotificationViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.dialogHost()?.setFooterVisible(false)
        this.viewModel =
            ViewModelProvider(this).get(NotificationViewModel::class.java)
        // Start the minigame and register the request with the view model's loading tracker
        val startData =
            NetworkManager.request(
                LotteryMinigameStartCoroutine(this.gachaId, null),
                ApiResponseHandler.lotteryStart,
            )
        // The start request is added to the loading tracker so its progress counts toward the
        // loading state this fragment shows.
        this.viewModel.observerRegistry.observe(LiveDataUtils.toMediator(startData))
        // Bound to the view, which the answer's page loads into.
        LiveDataUtils.observe(
            startData,
            viewLifecycleOwner,
            { loadingInfo ->
                if (loadingInfo.state == LoadState.FAILURE) {
                    // Without a start response there is no minigame URL or reward, so the screen
                    // is closed instead.
                    this.dialogHost()?.close()
                    return@observe Unit
                }
                // Data is null until the request finishes. The client is set before loadUrl so the
                // first page and the end URL are already handled by it.
                (loadingInfo.data as LotteryCampaignMinigameStartResponse?)?.let { minigameResponse ->
                    (this.binding!!.webView as WebView)
                        .setWebViewClient(
                            GachaWebViewClient(this, minigameResponse)
                        )
                    (this.binding!!.webView as WebView).loadUrl(minigameResponse.minigameUrl)
                }
            }
        )
        trackScreen(this, 54)
    }

    private var isWebViewError = false

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts without the error state; the bottom bar hidden for the game
        // shows again for the screen under it.
        isWebViewError = false
        this.dialogHost()?.setFooterVisible(true)
    }

    /**
     * The first failed load leaves the game: the bundled error page replaces it, the page history
     * buttons show, and the left one closes the screen. Later errors, the error page's own
     * included, change nothing.
     */
    fun handleWebError() {
        if (isWebViewError) return
        isWebViewError = true
        val binding = this.binding ?: return
        (binding.webViewNavLeftClick as View).setOnClickListener { this.dialogHost()?.close() }
        (binding.webViewNavLeft as View).visibility = View.VISIBLE
        (binding.webViewNavRight as View).visibility = View.VISIBLE
        (binding.webViewSpace as View).visibility = View.VISIBLE
        (binding.webView as WebView).loadUrl("file:///android_asset/webview_type_game_error.html")
    }

    /** A failed favicon (any URL holding "favicon.ico", in any case) is not an error of the game. */
    fun handleHttpError(request: WebResourceRequest?) {
        val url = request?.url ?: return
        if (!url.toString().lowercase().contains("favicon.ico")) handleWebError()
    }
}
