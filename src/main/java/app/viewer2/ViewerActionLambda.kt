/*
 * Handles one-argument viewer callbacks, selected by the action code fixed at construction. Code 0
 * opens a recommended title's detail screen, and code 1 handles an ad click looked up by id in the
 * current episode. Any other code advances to the next title and logs which kind of next content
 * was opened. Each branch casts the untyped argument to the type its code expects. Ad clicks are
 * opened, logged and reported the same way as in ViewerActionHandler.
 */
package app.viewer2

import app.comic.model.BundleFactory
import app.comic.model.ContentSection
import app.content2.AdvertisementClick
import app.content2.ResponseMapper2
import app.enums.AnalyticsEvent
import app.state.NetworkManager
import app.titledetail2.TitleDetailFragment
import com.calvotor.mage2.app.MageApplication

class ViewerActionLambda(
    private val viewerFragment: BaseViewerFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (action) {
            0 -> {
                val titleId = (t as Number).toInt()
                val activity = viewerFragment.dialogHost()
                if (activity != null) {
                    viewerFragment.logEvent(
                        AnalyticsEvent.VIEWER_STATICAD_CLICK_RECOMMEND,
                        mapOf("title" to titleId)
                    )
                    // The detail screen gets the tapped title id with -1 for both the episode and
                    // comic jump targets, and the remaining keys are set to zero or false.
                    val bundle = BundleFactory.createIntBundle(titleId, -1, "title_id", "episode_id_to_jump_first")
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val fragment = TitleDetailFragment()
                    fragment.arguments = bundle
                    activity.navigate(fragment)
                }
            }

            1 -> {
                val adId = (t as Number).toInt()
                val context = viewerFragment.context
                // Without a context no URL is opened, but the event log and the click report below
                // still run.
                if (context != null) {
                    // Static ads are searched first, video ads are the fallback
                    val advertisement = viewerFragment.episodeDetail?.stillAdvertisements?.firstOrNull {
                        it.id == adId
                    }
                    val videoAdvertisement = viewerFragment.episodeDetail?.videoAdvertisements?.firstOrNull {
                        it.id == adId
                    }
                    // If the id matches neither list, or there is no episode detail, no URL is
                    // opened, yet the click is still logged and reported.
                    val target = advertisement ?: videoAdvertisement
                    if (target != null) {
                        MageApplication.getInstance().eventTracker.openUrl(context, target.url)
                    }
                }
                if (viewerFragment.isComicMode) {
                    viewerFragment.logEvent(AnalyticsEvent.VIEWER_C_CLICK_AD, mapOf("ad" to adId))
                } else {
                    viewerFragment.logEvent(AnalyticsEvent.VIEWER_CLICK_AD, mapOf("ad" to adId))
                }
                NetworkManager.request(
                    AdvertisementClick(adId, viewerFragment.titleId, null),
                    ResponseMapper2(14)
                )
            }

            else -> {
                val state = t as ContentSection
                // The next title opens before the section check, so every section value advances;
                // only ordinals 1 and 2 add a log event.
                viewerFragment.viewModel.openNextTitle()
                when (state.ordinal) {
                    1 -> {
                        val volumeName = viewerFragment.nextComic?.volume
                        // The volume event is logged only when a next comic exists and has a
                        // non-null volume.
                        if (volumeName != null) {
                            viewerFragment.logEvent(
                                AnalyticsEvent.VIEWER_C_NEXT_VOLUME,
                                mapOf("title" to viewerFragment.titleId, "volume" to volumeName)
                            )
                        }
                    }

                    2 -> {
                        val nextEpisodeId = viewerFragment.nextEpisode?.episodeId
                        // A titleId of 0 suppresses the sequel log even when a next episode
                        // exists.
                        val episodeId = if (viewerFragment.titleId != 0) nextEpisodeId else null
                        if (episodeId != null) {
                            viewerFragment.logEvent(
                                AnalyticsEvent.VIEWER_C_SEQUEL,
                                mapOf("title" to viewerFragment.titleId, "episode" to episodeId)
                            )
                        }
                    }
                }
            }
        }
    }
}
