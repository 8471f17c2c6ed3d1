package app.titledetail2

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.purchase.SupportPopupHub
import app.search.SearchResultFragment
import app.titledetail.SortPopupState
import app.titledetail.TitleDetailContent
import app.theme.AppScaffold

/**
 * Two-argument callbacks and composable content of [TitleDetailFragment], selected by [caseIndex].
 */
class TitleDetailComposeHandler(private val fragment: TitleDetailFragment, private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The first argument must be the numeric genre id and the second its name; other
                // types throw ClassCastException.
                val i = (first as Number).toInt()
                val str = second as String
                val host = this.fragment.dialogHost()
                if (host != null) {
                    val extras = Bundle()
                    extras.putInt("search_type", 3)
                    extras.putString("search_word", str)
                    extras.putInt("search_id", i)
                    val fragment = SearchResultFragment()
                    fragment.arguments = extras
                    FragmentNavigator.navigate(host, fragment)
                }
                // Logged even when no host is available to show the results.
                this.fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_GENRE, mapOf("title" to this.fragment.getTitleId(), "genre" to i))
            }
            1 -> {
                SupportPopupHub.supportResultData.postValue(Unit)
                // Pending popup events are cleared before the sort popup is marked as showing.
                SupportPopupHub.clearEvents()
                this.fragment.viewModel.sortState.value = SortPopupState.SHOWING
            }
            2 -> {
                // The error state is set even when there is no host to show loading.
                this.fragment.viewModel.showErrorState.value = true
                val host = this.fragment.dialogHost()
                if (host != null) {
                    host.setLoadingVisible(true)
                }
            }
            3 -> {
                val composer = first as Composer
                // If the changed bits report no change and the composer can skip, the group is
                // skipped instead of redrawn.
                if (((second as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The point-present flag is false when there are no arguments or the key is
                    // absent.
                    TitleDetailContent(this.fragment.viewModel, this.fragment.titleThumbnail, this.fragment.episodeThumbnail, this.fragment.bannerThumbnail, this.fragment.onTabSelected, this.fragment.onSortChanged, this.fragment.onFilterChanged, this.fragment.onAuthorClick, this.fragment.profileIcon, this.fragment.onEvdaNorClick, this.fragment.onEpisodeCountChange, this.fragment.onReadClick, this.fragment.onGenreClick, this.fragment.onShareClick, this.fragment.onMenuClick, this.fragment.onRentalClick, this.fragment.onPurchaseClick, this.fragment.onRefresh, this.fragment.fragmentTag, this.fragment.arguments?.getBoolean("is_point_present_episode_on_top") ?: false, this.fragment.sortOrderFlag, this.fragment.pointInfo, null, composer, 8, 0, 0)
                }
            }
            else -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The scaffold's content is this handler's case 3, which draws the title
                    // detail.
                    AppScaffold.ScaffoldContent(null, false, false, false, false, false, composableLambda(composer, -782135256, true, TitleDetailComposeHandler(this.fragment, 3)), composer, 1572864)
                }
            }
        }
        return Unit
    }
}
