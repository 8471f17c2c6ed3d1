/*
 * Handles the title-detail fragment's two-argument callbacks by a fixed index and builds its
 * Compose content. Content() connects the screen to handler instances: click handlers, actions,
 * and a genre lambda that routes into case 0 of this class. The screen receives them by position,
 * so reordering the arguments in Content() changes which callback answers which event. Invoking
 * any index other than 0 to 2 throws.
 */
package app.titledetail2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.purchase.SupportPopupHub
import app.search.SearchResultFragment
import app.titledetail.SortMode
import app.titledetail.TitleDetailScreen
import app.theme.AppScaffold

/**
 * Two-argument callbacks and composable content of [TitleDetailFragment], selected by [caseIndex].
 */
class TitleDetailComposeHandler(private val fragment: TitleDetailFragment, private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The first argument must be a Number, the genre id, and the second a String, the
                // genre name; any other type fails the cast.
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
                // The genre search event is logged even when no host was found, with both the
                // title id and the genre id.
                this.fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_GENRE, mapOf("title" to this.fragment.getTitleId(), "genre" to i))
            }
            1 -> {
                // The support result is posted before pending events are cleared, and the sort
                // mode is set to SHOWING last.
                SupportPopupHub.supportResultData.postValue(Unit)
                SupportPopupHub.clearEvents()
                this.fragment.viewModel.sortModeState.value = SortMode.SHOWING
            }
            2 -> {
                // The dialog flag is set before the host check, so it stays true even when no
                // loading indicator can be shown.
                this.fragment.viewModel.dialogVisibleState.value = true
                val host = this.fragment.dialogHost()
                if (host != null) {
                    host.setLoadingVisible(true)
                }
            }
            // Cases 3 and 4 are composed through Content().
            else -> throw IllegalArgumentException("TitleDetailComposeHandler case $caseIndex")
        }
        return Unit
    }

    /**
     * Case 4, the app scaffold, whose content is case 3: the title detail screen. The
     * point-present flag is not read by the screen (the episode jump reads it from the arguments).
     */
    @Composable
    fun Content() {
        AppScaffold {
            // Each call of the genre lambda builds a new case-0 handler and passes the id and name
            // through unchanged.
            TitleDetailScreen(
                this.fragment.viewModel,
                TitleDetailClickHandler(this.fragment, 3),
                TitleDetailClickHandler(this.fragment, 6),
                this.fragment.onAuthorClick,
                { id, name -> TitleDetailComposeHandler(this.fragment, 0).invoke(id, name) },
                TitleDetailAction(this.fragment, 4),
                TitleDetailAction(this.fragment, 3),
                TitleDetailAction(this.fragment, 0),
                TitleDetailClickHandler(this.fragment, 1),
                TitleDetailAction(this.fragment, 11),
                TitleDetailAction(this.fragment, 12),
                TitleDetailAction(this.fragment, 7),
                TitleDetailAction(this.fragment, 9),
                TitleDetailAction(this.fragment, 5),
                TitleDetailAction(this.fragment, 2),
                TitleDetailAction(this.fragment, 8),
                TitleDetailAction(this.fragment, 10),
            )
        }
    }
}
