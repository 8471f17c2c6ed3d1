/*
 * Handles two-argument viewer callbacks and picks the behaviour by the action code fixed at
 * construction. Code 0 handles an ad click and any other code handles a tap in the upvote area.
 * The ad branch opens the clicked URL, logs an analytics event that depends on comic mode, and
 * reports the click over the network. The other branch either reloads the support status or opens
 * the comment screen through the fragment's dialog host.
 */
package app.viewer2

import app.comic.model.ApplicationState
import app.comic.model.BundleFactory
import app.comic.model.EnableState
import app.comment2.CommentFragment
import app.content2.AdvertisementClick
import app.content2.ResponseMapper2
import app.enums.AnalyticsEvent
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication

/**
 * The arguments arrive untyped, so each branch casts them; arguments whose types do not match the
 * action code throw at the cast.
 */
class ViewerActionHandler(
    private val viewerFragment: BaseViewerFragment,
    private val action: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(x: Any?, y: Any?) {
        when (action) {
            0 -> {
                val adId = (x as Number).toInt()
                val url = y as String
                val context = viewerFragment.context
                // Opening the URL needs a context, so it is skipped when the fragment has none,
                // but the logging and the click report below still run.
                if (context != null) {
                    MageApplication.getInstance().eventTracker.openUrl(context, url)
                }
                if (viewerFragment.isComicMode) {
                    viewerFragment.logEvent(AnalyticsEvent.VIEWER_C_CLICK_AD, mapOf("ad" to adId))
                } else {
                    viewerFragment.logEvent(AnalyticsEvent.VIEWER_CLICK_AD, mapOf("ad" to adId))
                }
                // The click is reported with a null third argument and response mapper code 14,
                // and the result is not read here.
                NetworkManager.request(
                    AdvertisementClick(adId, viewerFragment.titleId, null),
                    ResponseMapper2(14)
                )
            }

            else -> {
                val supportStatus = x as ApplicationState
                val enableEpisodeComment = y as EnableState
                // Branches on the enum's declaration position rather than named constants, so
                // reordering ApplicationState changes which branch runs; ordinal 0 and any ordinal
                // above 2 do nothing.
                when (supportStatus.ordinal) {
                    1 -> {
                        viewerFragment.viewModel.loadSupportStatus()
                        viewerFragment.logEvent(AnalyticsEvent.VIEWER_TOP_CLICK_UPVOTE, null)
                    }

                    // With ordinal 2, comments open only when episode comments are enabled;
                    // otherwise the tap is ignored and nothing is logged.
                    2 -> if (enableEpisodeComment == EnableState.ENABLE) {
                        viewerFragment.logEvent(
                            AnalyticsEvent.VIEWER_UPVOTE_CLICK_COMMENT,
                            mapOf("title" to viewerFragment.titleId, "episode" to viewerFragment.episodeId)
                        )
                        // A missing title falls back to magazine category 0.
                        val magazineCategory = viewerFragment.title?.magazineCategory ?: 0
                        val singleSaleEnabled = viewerFragment.viewModel.episodeLiveData.value?.singleSaleEnabled
                        val activity = viewerFragment.dialogHost()
                        // Without a dialog host the event above is still logged, but no navigation
                        // happens.
                        if (activity != null) {
                            val episodeId = viewerFragment.episodeId
                            val titleId = viewerFragment.titleId
                            val subTitle = viewerFragment.episodeSubtitle
                            val bundle = BundleFactory.createIntBundle(episodeId, titleId, "episode_id", "title_id")
                            bundle.putInt("magazine_category", magazineCategory)
                            bundle.putString("episode_title", subTitle)
                            // The ordinal passed on here is always 2, since only that branch
                            // reaches this point.
                            bundle.putInt("support_status", supportStatus.ordinal)
                            // The key is put only when the episode LiveData holds a value, so the
                            // comment screen finds it absent rather than defaulted.
                            if (singleSaleEnabled != null) {
                                bundle.putInt("single_sale_enabled", singleSaleEnabled)
                            }
                            val fragment = CommentFragment()
                            fragment.arguments = bundle
                            activity.navigate(fragment)
                        }
                    }
                }
            }
        }
    }
}
