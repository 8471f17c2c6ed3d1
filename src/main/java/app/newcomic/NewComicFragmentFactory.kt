package app.newcomic

import android.net.Uri
import android.os.Bundle
import app.bookshelf.ui.DeepLinkHandler
import app.webview.BaseFragment
import titledetail.TitleDetailFragment

/**
 * Opens a new comic volume from a deep link: its title's detail on the comics tab, scrolled to
 * "comic_id". A link without "title_id" opens nothing.
 */
class NewComicFragmentFactory : DeepLinkHandler {
    override fun resolve(uri: Uri): BaseFragment? {
        val titleId = uri.getQueryParameter("title_id")?.toIntOrNull() ?: return null
        val args = Bundle().apply {
            putInt("title_id", titleId)
            putInt("episode_id_to_jump_first", -1)
            putInt("ticket_notice", 0)
            putInt("transition_source", 0)
            putInt("tab_id", 2)
            putBoolean("is_point_present_episode_on_top", false)
            putInt("comic_id_to_jump_first", uri.getQueryParameter("comic_id")?.toIntOrNull() ?: -1)
            putBoolean("transition_from_reservation_push_notification", false)
        }
        return TitleDetailFragment().apply { arguments = args }
    }
}
