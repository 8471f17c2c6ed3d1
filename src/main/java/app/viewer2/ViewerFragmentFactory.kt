/*
 * Builds the viewer fragment for an episode, magazine or comic. Nullable ids become bundle entries
 * only when present, and the other settings are always stored as codes or flags. The scroll
 * direction then picks a vertical or horizontal viewer. As a deep link handler it reads episode_id
 * from the URI, stores it and builds the same fragment.
 */
package app.viewer2

import android.net.Uri
import android.os.Bundle
import app.bookshelf.ui.DeepLinkHandler
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.comic.model.ScrollDirection
import app.prefs2.PrefsManager
import app.purchase.EpisodeCategory
import app.viewer.horizontal.HorizontalViewerFragment
import app.webview.BaseFragment
import com.facebook.appevents.EnumUtils
import viewer.vertical.VerticalViewerFragment

class ViewerFragmentFactory(
    var direction: ScrollDirection,
    var episodeId: Int?,
    val magazineId: Int?,
    val comicId: Int?,
    val page: Int?,
    val forceMaster: ForceMasterMode,
    val useOfflineViewer: Boolean,
    val offlinePrioritized: Boolean,
    val transitionSource: EpisodeCategory,
    val comicViewType: PlanType
) : DeepLinkHandler {

    /**
     * データを渡して生成する
     */
    fun createFragment(): BaseViewerFragment {
        val args = Bundle()
        // Absent ids leave their keys out of the bundle rather than storing a default.
        episodeId?.let { args.putInt("episode_id", it) }
        magazineId?.let { args.putInt("magazine_id", it) }
        comicId?.let { args.putInt("comic_id", it) }
        page?.let { args.putInt("page", it) }

        args.putInt("force_master", forceMaster.code)
        args.putBoolean("use_offline_viewer", useOfflineViewer)
        args.putBoolean("is_offline_viewer_prioritized", offlinePrioritized)
        args.putInt("transition_source", transitionSource.code)
        args.putInt("comic_view_type", comicViewType.code)

        // 端末の設定値に合わせて上書き
        if (direction == ScrollDirection.UNSPECIFIED) {
            // An unspecified direction is replaced by the saved viewing preference, and an
            // unspecified preference becomes horizontal. The field itself is overwritten, so later
            // calls skip this lookup.
            direction = when (EnumUtils.fromValue(PrefsManager.viewerViewingDirection, ScrollDirection.values()) as ScrollDirection) {
                ScrollDirection.UNSPECIFIED,
                ScrollDirection.HORIZONTAL ->
                    ScrollDirection.HORIZONTAL

                ScrollDirection.VERTICAL ->
                    ScrollDirection.VERTICAL
            }
        }
        return when (direction) {
            ScrollDirection.VERTICAL -> VerticalViewerFragment()
            ScrollDirection.HORIZONTAL -> HorizontalViewerFragment()
            else -> throw IllegalArgumentException("unspecified viewer direction")
        }
            .apply {
                arguments = args
            }
    }

    /**
     * DeeplinkHandler からの 起動
     */
    override fun resolve(uri: Uri): BaseFragment? {
        return uri.getQueryParameter("episode_id")?.let { episodeId ->
            episodeId.toIntOrNull()?.let {
                // The parsed id replaces the episodeId field and stays for later calls; a missing
                // or non-numeric parameter returns null and leaves the state unchanged.
                this.episodeId = it
                return createFragment()
            }
        }
    }
}
