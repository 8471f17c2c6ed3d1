/*
 * Renders one of eleven screens or dialogs, chosen by an integer kind, behind a single composable
 * function type. A constructor stores the kind, a modifier, an int and up to four untyped
 * arguments. invoke then switches on kind and casts those slots back to the parameter types of the
 * chosen composable. Kinds 5, 6 and 9 wrap their content in a rounded Surface on the default
 * background colour, and the other kinds pass modifier straight to the target. The slots are
 * assigned only in constructors, so an instance always draws the same content.
 */
package app.functions

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.callback2.MultiActionHandler
import app.comic.model.ContentSection
import app.comments.CommentList
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.dialog.FavoriteMenuLambda
import app.home.block.BlockComposables
import app.login.LoginScreen
import app.account.OpenPageLambda
import app.account.SaveAccountScreen
import app.consent.FirstPageContent
import app.consent.OnboardingAction
import app.viewer.LastPageNavigation
import app.favorite.ui.FavoriteMenuContent
import app.viewmodel.AccountSettingsViewModel
import app.viewmodel.NavigationRequest
import app.viewmodel.SearchViewModel
import app.viewmodel.SearchFormViewModelCopy
import app.viewmodel.SearchResultViewModel
import app.viewmodel.TicketHistoryViewModel as TitleViewedHistoryViewModel
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.kodansha.kmanga.R
import reservation.dialog.ReservationLargeDialogContent
import comic.ui.PurchaseDialogBody
import app.common.ComicAuthor
import app.collections.ItemList
import bookcase.FavoriteListCallback
import app.comic.model.ViewedTitleEntity
import titlehistory.TitleViewedHistoryList
import titlehistory.TitleViewedHistoryScreen
import java.io.Serializable

class DialogContentLambda : @Composable () -> Unit {
    /**
     * Untyped argument slots whose meaning depends on kind. A value of the wrong runtime type
     * makes the matching cast in invoke throw ClassCastException.
     */
    private var first: Any?
    private var second: Any?
    private var third: Any?
    private var fourth: Any?
    private var modifier: Modifier
    private var intValue: Int
    /**
     * Selects the branch in invoke. Every constructor overwrites this default.
     */
    private var kind: Int = 0

    /**
     * Kind 2, the comment list. The sort order, string and handler go to first, second and third,
     * the view model goes to fourth and the Modifier to modifier, matching the casts in branch 2.
     */
    constructor(selectedName: CommentSortType, isSpoiler: String, onSortChanged: MultiActionHandler, onModeChanged: Modifier, listState: SearchResultViewModel, changedFlags: Int) {
        this.kind = 2
        this.first = selectedName
        this.second = isSpoiler
        this.third = onSortChanged
        this.modifier = onModeChanged
        this.fourth = listState
        this.intValue = changedFlags
    }

    /**
     * Kind 9. fourth must be a String, FavoriteMenuContent's pin text.
     */
    constructor(isFavorite: Modifier, isHidden: FavoriteMenuLambda, isAbovePlanLimit: Int, isAlternativeShown: FavoriteMenuLambda, showDeleteAlert: FavoriteMenuLambda, showAlternativeAlert: String) {
        this.kind = 9
        this.modifier = isFavorite
        this.first = isHidden
        this.intValue = isAbovePlanLimit
        this.second = isAlternativeShown
        this.third = showDeleteAlert
        this.fourth = showAlternativeAlert
    }

    /**
     * Kind 6. ReservationLargeDialogContent gets the computed width.
     */
    constructor(modifier: Modifier, isAbovePlanLimit: ScrollState, onDismiss: () -> Unit, isAlternativeShown: Int, showDeleteAlert: ComicReservationDialogData, isOfflineMode: (Any?) -> Unit) {
        this.kind = 6
        this.modifier = modifier
        this.first = isAbovePlanLimit
        this.second = onDismiss
        this.intValue = isAlternativeShown
        this.third = showDeleteAlert
        this.fourth = isOfflineMode
    }

    /**
     * Kind 5, the comic purchase dialog's body: buy, point shop and cancel actions.
     */
    constructor(shape: Modifier, purchaseStatus: ComicStatusResponse, coin: () -> Unit, reduce: () -> Unit, onOpenBrowserClick: () -> Unit) {
        this.kind = 5
        this.modifier = shape
        this.first = purchaseStatus
        this.second = coin
        this.third = reduce
        this.intValue = 0
        this.fourth = onOpenBrowserClick
    }

    /**
     * General form for kinds without a dedicated constructor. The caller must choose values whose
     * runtime types match the casts in the branch for kind. third is typed Serializable here, so
     * only Serializable values fit that slot.
     */
    constructor(first: Any?, second: Any?, third: Serializable?, fourth: Any?, modifier: Modifier, intValue: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.modifier = modifier
        this.intValue = intValue
    }

    @Composable
    override fun invoke() {
        // Each branch casts the four slots in a fixed order to the parameters of one composable
        // and hands modifier either to it or to its Surface wrapper.
        when(kind) {
            0 -> {
                TitleViewedHistoryList(first as ItemList<ViewedTitleEntity>, second as FavoriteListCallback, third as FavoriteListCallback, fourth as LazyListState, modifier)
            }

            1 -> {
                TitleViewedHistoryScreen(first as TitleViewedHistoryViewModel, second as FavoriteListCallback, third as FavoriteListCallback, fourth as FavoriteListCallback, modifier)
            }

            2 -> {
                 CommentList(first as CommentSortType, second as String, third as MultiActionHandler, modifier, fourth as SearchResultViewModel)
            }

            3 -> {
                 // Kind 3: fourth holds composable content that BlockComposables receives as a
                 // slot.
                 BlockComposables(first as Block, second as NavigationRequest, third as String, fourth as @Composable () -> Unit, modifier)
            }

            4 -> {
                 LastPageNavigation(first as ContentSection, second as String, third as String, fourth as (Any?) -> Unit, modifier)
            }

            5 -> {
                // The same shape goes to both background and Surface, so the fill and the Surface
                // outline share the 4dp corners.
                val shape = RoundedCornerShape(4.dp)
                Surface(
                    modifier = modifier.background(color = colorResource(R.color.commonDefaultBg), shape = shape), 
                    shape = shape
                )  {
                    
                    PurchaseDialogBody(first as ComicStatusResponse, second as () -> Unit, third as () -> Unit, fourth as () -> Unit)
                }
            }

            6 -> {
                // The width is the screen width minus 24dp on each side, capped at 328dp. A 360dp
                // screen gives min(328, 312) = 312, while a 411dp screen gives min(328, 363) =
                // 328.
                val newWidth = kotlin.math.min(328, LocalConfiguration.current.screenWidthDp - 24 * 2)
                val shape = RoundedCornerShape(4.dp)
                Surface(
                    modifier = modifier
                        .padding(vertical = 24.dp)
                        .width(newWidth.dp)
                        .fillMaxHeight()
                        .background(
                            color = colorResource(id = R.color.commonDefaultBg),
                            shape = shape
                        ),
                    shape = shape
                ) {
                    // ReservationLargeDialogContent is built with the same width as the Surface
                    // and then called at once through the trailing () to emit its content.
                    ReservationLargeDialogContent(newWidth, first as ScrollState, second as () -> Unit, third as ComicReservationDialogData, fourth as (Any?) -> Unit)()
                }
            }

            7 -> {
                LoginScreen(first as SearchViewModel, second as () -> Unit, third as () -> Unit, fourth as () -> Unit, modifier)
            }

            8 -> {
                 SaveAccountScreen.SaveAccountContent(first as SearchFormViewModelCopy, second as OpenPageLambda, third as ComicAuthor, fourth as OpenPageLambda, modifier)
            }

            9 -> {
                val shape = RoundedCornerShape(4.dp)
                Surface(
                    modifier = modifier.background(colorResource(R.color.commonDefaultBg), shape),
                    shape = shape
                ) {
                    
                    FavoriteMenuContent(first as FavoriteMenuLambda, second as FavoriteMenuLambda, third as FavoriteMenuLambda, fourth as String)
                }
            }

            else -> {
                 // Reached for kind 10 or any other value outside 0 to 9, which all render the
                 // onboarding first page.
                 FirstPageContent(first as AccountSettingsViewModel, second as OnboardingAction, third as OnboardingAction, fourth as OnboardingAction, modifier)
            }
        }
    }
}
