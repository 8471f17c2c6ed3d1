/*
 * Each instance wraps one BaseViewerFragment and an integer mode, and invoke dispatches on that
 * mode. Modes 0–5, 13 and the fallback read values from the fragment's arguments and return them
 * with defaults. Modes 6–12 trigger viewer actions such as share, support, favorite and purchase,
 * log analytics where needed, and return Unit.
 */
package app.viewer2

import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.enums.AnalyticsEvent
import app.purchase.ComicViewer
import app.collections.IterableUtils
import com.facebook.appevents.EnumUtils
import kotlin.jvm.internal.Lambda

class ViewerLambda(
    private var fragment: BaseViewerFragment,
    private var mode: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Reads an argument of the fragment or runs one of its actions, depending on [mode].
     */
    override operator fun invoke(): Any? = when (mode) {
        // Checking containsKey yields null for an absent comic_id, since Bundle.getInt would
        // report 0 for a missing key.
        0 -> {
            fragment.arguments
                ?.takeIf { it.containsKey("comic_id") }
                ?.getInt("comic_id")
        }

        // A missing key reads as 0 and matches only a plan with code 0; no bundle or no matching
        // code falls back to PlanType.BASIC.
        1 -> fragment.arguments
            ?.getInt("comic_view_type")
            ?.let { type -> (PlanType.lookup.value as List<PlanType>).firstOrNull { it.code == type } }
            ?: PlanType.BASIC

        // -1 appears only when there is no argument bundle; a bundle without episode_id gives 0.
        2 -> fragment.arguments?.getInt("episode_id") ?: -1
        3 -> EnumUtils.fromCode(
            fragment.arguments?.getInt("force_master") ?: 0,
            ForceMasterMode.values(),
        )

        // Defaults to false both with no bundle and with no key.
        4 -> fragment.arguments?.getBoolean("is_offline_viewer_prioritized")
            ?: false

        // Like comic_id, an absent magazine_id yields null rather than 0.
        5 -> fragment.arguments
            ?.takeIf { it.containsKey("magazine_id") }
            ?.getInt("magazine_id")

        6 -> {
            // Does nothing when no close listener is set.
            fragment.closeListener?.invoke()
            Unit
        }

        7 -> {
            fragment.viewModel.shareTitle()
            // The share request always runs first; analytics are skipped when titleId is 0.
            if (fragment.titleId != 0) {
                if (fragment.isComicMode) {
                    fragment
                        .logEvent(
                            AnalyticsEvent.VIEWER_C_SHARE,
                            mapOf("title" to fragment.titleId, "volume" to fragment.lastScreenName),
                        )
                } else {
                    fragment.logEvent(
                        AnalyticsEvent.VIEWER_COMPLETED_CLICK_SHARE,
                        mapOf(
                            "title" to fragment.titleId,
                            "episode" to fragment.episodeId,
                        ),
                    )
                }
            }
            Unit
        }

        8 -> {
            // Points default to 0 if none have been posted, while singleSaleEnabled stays null
            // until an episode is loaded.
            val point = fragment.viewModel.pointsLiveData.value ?: 0
            val singleSaleEnabled =
                fragment.viewModel.episodeLiveData.value?.singleSaleEnabled
            BaseViewerFragment
                .showSupportDialog(
                    fragment,
                    fragment.titleId,
                    fragment.episodeId,
                    point,
                    fragment.pageController.subTitle,
                    fragment.supportStatus,
                    singleSaleEnabled,
                    AnalyticsEvent.VIEWER_TOP_CLICK_COMMENT,
                )
            Unit
        }

        9 -> {
            // Comic mode logs title and volume; otherwise the favorite event carries no
            // parameters.
            fragment.viewModel.loadShelfItems()
            if (fragment.isComicMode) {
                fragment
                    .logEvent(
                        AnalyticsEvent.VIEWER_C_FAVORITE,
                        mapOf("title" to fragment.titleId, "volume" to fragment.lastScreenName),
                    )
            } else {
                fragment.logEvent(AnalyticsEvent.VIEWER_TOP_CLICK_FAV, null)
            }
            Unit
        }

        10 -> {
            // The viewer opens only once comic detail is loaded, but the purchase event is logged
            // either way.
            fragment.viewModel.comicDetailLiveData.value?.let {
                ComicViewer.openComicWithViewType(
                    it.comicId,
                    resolvePlanType = fragment.viewModel.isTrialMode,
                )
            }
            fragment.logEvent(
                AnalyticsEvent.VIEWER_C_PURCHASE_DIALOG,
                mapOf("title" to fragment.titleId, "volume" to fragment.lastScreenName),
            )
            Unit
        }

        11 -> {
            fragment.refreshIfExpired()
            Unit
        }

        12 -> {
            // enableToShow is set only while the fragment has a view; otherwise this mode does
            // nothing.
            if (fragment.view != null) {
                fragment.pageController.enableToShow = true
            }
            Unit
        }

        // Passes null to findByCode when there is no bundle; any mode above 13 reads
        // use_offline_viewer, defaulting to false.
        13 -> IterableUtils.findByCode(fragment.arguments?.getInt("transition_source"))
        else -> fragment.arguments?.getBoolean("use_offline_viewer") ?: false
    }
}
