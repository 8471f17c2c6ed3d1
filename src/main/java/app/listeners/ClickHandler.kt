/*
 * Routes a click to a behaviour chosen by kind, casting target and payload to the pair of types
 * that branch expects, so the creator must pass matching objects or the click throws
 * ClassCastException. Most branches hand the payload, or an id taken from it, to a nullable
 * callback on an adapter, layout or holder, and do nothing when that callback is unset. A few
 * branches do their own work: recording a login bonus and dismissing its dialog, switching a
 * search sort order, playing support animations, and moving a profile icon selection. Every kind
 * that is not listed, including negative ones, takes the page-image branch.
 */
package app.listeners

import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import app.viewer.model.ApplicableResult
import app.viewer.model.BannerItem
import app.banner.list.BannerAdapter
import app.banner.list.BonusEpisodeAdapter
import app.callbacks2.LogoutDeviceAdapter
import app.callbacks2.ProfileIconAdapter
import app.comic.model.AlphabetLine
import app.comic.model.ApplicationState
import app.dialog.BaseDialogFragment
import app.event.EventListAdapter
import app.image.OverlayHider
import app.imageload.ImageUtils
import app.integrity.SortOrder
import app.list.SerialAdapter
import app.magazine.MagazineEpisodeData
import app.presenter.SupportPageHolder
import app.presenter.VerticalPageHolder
import app.purchase.DialogQueue
import app.purchase.LoginBonusManager
import app.ranking.RankingTitleAdapter
import app.reader.ReaderHolder
import app.search.SearchResultFragment
import app.search2.AlphabetAdapter
import app.search2.GenreSearchAdapter
import app.search2.SearchResultAdapter
import app.animation.LottieConstants
import app.viewer3.ViewerVerticalPageEpisodeBinding
import app.viewer2.adapter.ViewerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.Device
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.dialog.loginBonus.LoginBonusDialogData
import com.calvotor.mage2.ui.top.views.TopMagazineBannerLayout

/**
 * 各種リスト項目・ダイアログ用のクリックリスナー。[kind] で処理を切り替える。
 */
class ClickHandler(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The bonus id is recorded before the dialog is dismissed, and only when current
                // equals total, for example 3 of 3, is DialogQueue.dismiss(5) also called.
                val data = target as LoginBonusDialogData
                val dialog = payload as BaseDialogFragment
                LoginBonusManager.receivedIds.add(data.loginbonusId)
                dialog.dismiss()
                if (data.current == data.total) {
                    DialogQueue.dismiss(5)
                }
            }
            1 -> {
                val checkedView = target as CheckedTextView
                val fragment = payload as SearchResultFragment
                // The order comes from the clicked view's tag, so every option view must carry a
                // SortOrder tag.
                val clickedOrder = checkedView.tag as SortOrder
                // Clicking the order that is already active does nothing, so no reload happens;
                // otherwise the check marks are updated before the results reload with true.
                if (clickedOrder != fragment.sortOrder) {
                    fragment.sortOrder = clickedOrder
                    fragment.updateSortOrderChecks()
                    fragment.loadResults(true)
                }
            }
            2 -> {
                val adapter = target as GenreSearchAdapter
                val data = payload as GenreSearch
                adapter.onItemClick?.invoke(data)
            }
            3 -> {
                val adapter = target as AlphabetAdapter
                val line = payload as AlphabetLine
                adapter.onAlphabetSelect?.invoke(line)
            }
            4 -> {
                val adapter = target as SearchResultAdapter
                val comic = payload as Title
                // Only the titleId is passed, not the whole Title.
                adapter.onRecommendClick?.invoke(comic.titleId)
            }
            // Kind 5 was InMobi's own listener (ClickHandlerLibraries).
            5 -> throw IllegalArgumentException("kind $kind")
            6 -> {
                val adapter = target as SerialAdapter
                val data = payload as Title
                adapter.leftDecoration?.invoke(data)
            }
            7 -> {
                val layout = target as TopMagazineBannerLayout
                val banner = payload as Banner
                layout.setOnBannerClicked?.invoke(banner)
            }
            8 -> {
                val adapter = target as EventListAdapter
                val event = payload as EventInfo
                adapter.eventClickHandler?.invoke(event)
            }
            9 -> {
                val adapter = target as BannerAdapter
                val banner = payload as Banner
                adapter.requestManager?.invoke(banner)
            }
            10 -> {
                val adapter = target as BonusEpisodeAdapter
                val episode = payload as BonusEpisode
                adapter.binder?.invoke(episode)
            }
            11 -> {
                val holder = target as ReaderHolder
                val data = payload as MagazineEpisodeData
                holder.actionHandler?.invoke(data)
            }
            12 -> {
                val result = target as ApplicableResult
                val holder = payload as SupportPageHolder
                // Only an APPLICABLE result plays the animations, while the callback below runs
                // for every state.
                if (result.state == ApplicationState.APPLICABLE) {
                    val lottieData = LottieConstants.applicableMarkers
                    // The binding is asserted non-null, so this click must not arrive after the
                    // holder's binding is cleared.
                    val b = holder.binding!!
                    val animation = b.animationView
                    // Limits the main animation to the frame pair from applicableMarkers and plays
                    // it once, since the repeat count is zero.
                    animation.setMinAndMaxFrame(lottieData.first, lottieData.second, false)
                    animation.setRepeatCount(0)
                    animation.playAnimation()
                    val overlay = b.confettiBaseAnimationView
                    overlay.setRepeatCount(0)
                    // The confetti view is made visible and then played once.
                    overlay.setVisibility(View.VISIBLE)
                    overlay.playAnimation()
                }
                // holder.adapter must be a ViewerAdapter, and the callback receives both the state
                // and the enable flag.
                val callback = (holder.adapter as ViewerAdapter).onSupportButtonClicked
                callback?.invoke(result.state, result.enable)
            }
            13 -> {
                val adapter = target as LogoutDeviceAdapter
                val device = payload as Device
                // Passes the device's userId rather than the Device itself.
                adapter.onLogoutClickListener?.invoke(device.userId)
            }
            14 -> {
                val adapter = target as ProfileIconAdapter
                val icon = payload as ProfileIcon
                // The old id is kept so that both the previously selected row and the new one can
                // be refreshed.
                val prevId = adapter.selectedIconId
                adapter.selectedIconId = icon.iconId
                // The listener runs after selectedIconId changes, so it sees the new selection.
                adapter.iconClickListener?.invoke(icon)
                val list = adapter.icons
                val prevIndex = list.indexOfFirst { it.iconId == prevId }
                adapter.notifyItemChanged(prevIndex)
                // If the same icon is clicked again, both lookups find the same index and that row
                // is notified twice.
                val nextIndex = list.indexOfFirst { it.iconId == adapter.selectedIconId }
                adapter.notifyItemChanged(nextIndex)
            }
            15 -> {
                // This BonusEpisodeAdapter comes from app.callbacks2 and is a different class from
                // the imported one used by kind 10.
                val adapter = target as app.callbacks2.BonusEpisodeAdapter
                val episode = payload as BonusEpisode
                adapter.episodeClickListener?.invoke(episode)
            }
            16 -> {
                val adapter = target as RankingTitleAdapter
                val comic = payload as Title
                adapter.listener?.invoke(comic.titleId)
            }
            else -> {
                // The fallback first calls the viewer adapter's onShown and then loads the page
                // image without cache, using the page's imageUrl and scrambleSeed, with an
                // OverlayHider for this holder as the last argument.
                val holder = target as VerticalPageHolder
                val item = payload as BannerItem
                (holder.adapter as ViewerAdapter).onShown?.invoke()
                // The binding must be a ViewerVerticalPageEpisodeBinding; its pageImage is the
                // load target.
                val bg = (holder.binding as ViewerVerticalPageEpisodeBinding).pageImage
                ImageUtils.loadImageWithoutCache(bg, item.page.imageUrl, item.page.scrambleSeed, null, OverlayHider(holder, 1))
            }
        }
    }
}
