/*
 * Carries the settings for an episode list screen and writes them into a new EpisodeListFragment's
 * argument Bundle. It uses the keys that EpisodeListArgumentProvider and ViewedEpisodeListConsumer
 * read back. resolve ignores the uri and returns a fresh fragment on each call.
 */
package app.titledetail2

import android.net.Uri
import android.os.Bundle
import app.bookshelf.ui.DeepLinkHandler
import app.purchase.TransitionSource
import app.webview.BaseFragment

class EpisodeListDeepLink(val titleId: Int, val titleName: String?, val episodeIds: List<Int>, val magazineCampaignId: Int, val latestPaidEpisodeIds: Array<Int>?, val latestFreeEpisodeId: Int?, val sortOption: Int?, val transitionSource: TransitionSource, val episodeIdToScroll: Int, val pointEnable: Boolean) :
    DeepLinkHandler {
    fun createFragment(): EpisodeListFragment {
        return EpisodeListFragment().apply {
            arguments = Bundle().apply {
                putInt("titleId", titleId)
                putString("titleName", titleName)
                putIntArray("episode_id_list", episodeIds.toIntArray())
                putInt("magazine_category_id", magazineCampaignId)
                // If latestPaidEpisodeIds is null, a null array is stored, and argument kind 2
                // then reads null.
                putIntArray("latest_paid_episode_id", latestPaidEpisodeIds?.toIntArray())
                // Null optional values are stored as -1 here and for the sort value below.
                putInt("latest_free_episode_id", latestFreeEpisodeId ?: -1)
                putInt("transition_source", transitionSource.value)
                putInt("episode_sort_value", sortOption ?: -1)
                // ViewedEpisodeListConsumer scrolls to this episode on its first run and then
                // resets the value to -1.
                putInt("episode_id_to_jump_first", episodeIdToScroll)
                putBoolean("is_point_present_episode_on_top", pointEnable)
            }
        }
    }

    override fun resolve(uri: Uri): BaseFragment {
        return createFragment()
    }
}
