package app.gacha

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import app.content2.ApiResponseHandler
import app.content2.LotteryMinigameStartCoroutine
import app.state.LoadState
import app.state.NetworkManager
import app.viewmodel.NotificationViewModel
import app.webview.BaseFragment
import app.webview.trackScreen

class GachaFragment : BaseFragment() {
    override val shouldShowLoading: Boolean = true

    /**
     * Falls back to 0 when the fragment has no arguments or no "gacha_id" entry.
     */
    val gachaId: Int
        get() = this.arguments?.getInt("gacha_id") ?: 0

    lateinit var viewModel: NotificationViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.hostController()?.setBarsVisible(false)
        this.viewModel =
            ViewModelProvider(this).get(NotificationViewModel::class.java)
        // Start the minigame and register the request with the view model's loading tracker
        val startData =
            NetworkManager.request(
                LotteryMinigameStartCoroutine(this.gachaId, null),
                ApiResponseHandler.minigameStart,
            )
        // The start request is added to the loading tracker so its progress counts toward the
        // loading state this fragment shows.
        this.viewModel.loadingTracker.add(LiveDataUtils.toMediator(startData))
        LiveDataUtils.observe(
            startData,
            { loadingInfo ->
                if (loadingInfo.state == LoadState.FAILURE) {
                    // Without a start response there is no minigame URL or reward, so the screen
                    // is closed instead.
                    this.hostController()?.goBack()
                    return@observe
                }
                // Data is null until the request finishes. The client is set before loadUrl so the
                // first page and the end URL are already handled by it.
                loadingInfo.data?.let { minigameResponse ->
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
}
