/*
 * Turns a deep-link Uri into a TitleDetailFragment whose arguments come from the query parameters.
 * Each resolve call overwrites the handler's fields and returns a new fragment. For title and tab,
 * the short parameter wins over the long one: title_id=5&t=7 gives 7, title_id=5 alone gives 5,
 * and neither gives -1.
 */
package app.titledetail2

import android.net.Uri
import android.os.Bundle
import app.bookshelf.ui.DeepLinkHandler
import app.purchase.TransitionSource
import app.webview.BaseFragment

class TitleDetailUriHandler : DeepLinkHandler {
    var titleId: Int = -1
    var episodeIdToJumpFirst: Int = -1
    var ticketNotice: Int = 0
    var transitionSource: TransitionSource = TransitionSource.ANY
    var tabId: Int = 0
    /**
     * Never read from the Uri, so every bundle carries false here.
     */
    val isPointPresentEpisodeOnTop: Boolean = false
    /**
     * Never read from the Uri, so every bundle carries -1 here.
     */
    val comicIdToJumpFirst: Int = -1
    var fromReservationPush: Boolean = false

    override fun resolve(uri: Uri): BaseFragment {
        // Read the values from the query parameters
        titleId = uri.getQueryParameter("title_id")?.toIntOrNull() ?: -1
        titleId = uri.getQueryParameter("t")?.toIntOrNull() ?: titleId
        episodeIdToJumpFirst = uri.getQueryParameter("episode_id_to_jump_first")?.toIntOrNull() ?: -1
        ticketNotice = uri.getQueryParameter("ticket_notice")?.toIntOrNull() ?: 0
        // A missing or non-numeric parameter passes null to TransitionSource.from.
        transitionSource = TransitionSource.from(uri.getQueryParameter("transition_source")?.toIntOrNull())
        tabId = uri.getQueryParameter("tab_id")?.toIntOrNull() ?: 0
        tabId = uri.getQueryParameter("tab")?.toIntOrNull() ?: tabId
        // True when the parameter is present with any value, even an empty one.
        fromReservationPush = uri.getQueryParameter("transition_from_reservation_push_notification") != null

        val bundle = Bundle()
        bundle.putInt("title_id", titleId)
        bundle.putInt("episode_id_to_jump_first", episodeIdToJumpFirst)
        bundle.putInt("ticket_notice", ticketNotice)
        bundle.putInt("transition_source", transitionSource.value)
        bundle.putInt("tab_id", tabId)
        bundle.putBoolean("is_point_present_episode_on_top", isPointPresentEpisodeOnTop)
        bundle.putInt("comic_id_to_jump_first", comicIdToJumpFirst)
        bundle.putBoolean("transition_from_reservation_push_notification", fromReservationPush)
        
        val fragment = TitleDetailFragment()
        fragment.setArguments(bundle)
        return fragment
    }
}
