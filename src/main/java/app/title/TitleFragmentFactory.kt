package app.title

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.webview.BaseFragment
import app.titledetail2.TitleDetailFragment

/**
 * Opens a title's detail from a deep link with its "title_id"; a link without one opens nothing.
 * "tab_id" (or "tab") picks the tab, "episode_id" the episode to jump to.
 */
class TitleFragmentFactory : DeepLinkHandler {
    override fun resolve(uri: Uri): BaseFragment? {
        val titleId = uri.getQueryParameter("title_id")?.toIntOrNull() ?: return null
        val tabId = uri.getQueryParameter("tab_id")?.toIntOrNull() ?: uri.getQueryParameter("tab")?.toIntOrNull() ?: 0
        val args = android.os.Bundle().apply {
            putInt("title_id", titleId)
            putInt("episode_id_to_jump_first", uri.getQueryParameter("episode_id")?.toIntOrNull() ?: -1)
            putInt("ticket_notice", 0)
            putInt("transition_source", 0)
            putInt("tab_id", tabId)
            putBoolean("is_point_present_episode_on_top", false)
            putInt("comic_id_to_jump_first", -1)
            putBoolean("transition_from_reservation_push_notification", false)
        }
        return TitleDetailFragment().apply { arguments = args }
    }
}
