/*
 * Holds a kind number plus three untyped slots, and when invoked as a composable it casts the
 * slots back to the types the chosen screen part needs and calls that part. The public
 * constructors fix the kind for common cases, while the four-argument one lets callers pass any
 * kind. Nothing checks the types when the object is built, so a wrong pairing fails with a cast
 * error only when invoke runs during composition.
 */
package app.home.section

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import account.delete.AccountDeleteScreen
import app.actions.NoticeViewAction
import app.actions.PointAction
import app.callbacks.PointPresentAction
import app.callbacks.TitleSectionAction
import app.comic.model.FavoriteState
import app.comic.ui.ComicHeader
import app.comment2.EpisodeCommentHistoryItem
import app.dialog.DialogAction
import app.dialog.showDeleteConfirmDialog
import app.favorite.ui.renderTitleItem
import app.handlers.CommentHistoryAction
import app.list.action.ListAction
import app.list.entry.ListEntryItem
import app.list.group.ListGroupItem
import app.list.model.ListEntry
import app.list.model.ListGroup
import app.listeners.NoticeListAction
import app.menu.MenuSection
import app.model.MenuAction
import app.notice.NoticeItem
import app.notice.NoticeListScreen
import app.notice.NoticeViewContent
import app.notice.NoticeViewScreen
import app.point.PointItem
import app.point.PointSection
import app.screen.UiStateScreen
import app.text.TextLinkAction
import app.text.TextLinkSection
import app.titledetail.AuthorTitleSection
import app.titledetail.EventBannerSection
import app.titledetail.FavoriteButton
import app.titledetail.RecommendTitleSection
import app.titledetail.RelatedTitleSection
import app.ui.components.AccountArea
import app.ui.components.pointPresentVisibility
import app.uistate.NoticeListUiState
import app.uistate.NoticeViewUiState
import app.uistate.ScreenUiState
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Title

// Draws one of several screen parts again, chosen by kind
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val data: Any?,
    private val action: Any?,
    private val modifier: Any?,
) {
    /**
     * Kind 3 is the author titles section, with a click handler that takes two strings.
     */
    constructor(list: L8.b_2<*>, onItemClick: (String, String) -> Unit, modifier: Modifier) :
        this(3, list, onItemClick, modifier)

    /**
     * Kind 1 stores the second callback in the modifier slot, which is why that branch casts
     * modifier to a function instead of a Modifier.
     */
    constructor(response: ComicStatusResponse, action: () -> Unit, secondAction: () -> Unit) :
        this(1, response, action, secondAction)

    /**
     * Kind 7 is the favorite button, driven by a FavoriteState.
     */
    constructor(state: FavoriteState, action: () -> Unit, modifier: Modifier) :
        this(7, state, action, modifier)

    /**
     * This is the only way to reach kinds other than 1, 3, 7 and 8, including kind 0, and the
     * caller must supply data and action of the types that kind's branch casts to.
     */
    constructor(data: Any?, action: Function<*>, modifier: Modifier, kind: Int) :
        this(kind, data, action, modifier)

    /**
     * Kind 8 is the account area, built from the given text and callback.
     */
    constructor(text: String, action: () -> Unit, modifier: Modifier) :
        this(8, text, action, modifier)

    /**
     * Must be called from a composable context, and each branch only casts and forwards, so this
     * class adds no state of its own.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                ResetPasswordScreenCall(
                    data as String,
                    action as () -> Unit,
                    modifier as Modifier
                )
            }
            1 -> {
                ComicHeader(
                    data as ComicStatusResponse,
                    action as () -> Unit,
                    modifier as () -> Unit
                )
            }
            2 -> {
                // Both data and action are cast to DialogAction here, as kinds 16 and 18 likewise
                // expect one type in both slots.
                showDeleteConfirmDialog(
                    data as DialogAction,
                    action as DialogAction,
                    modifier as Modifier
                )
            }
            3 -> {
                // L8.b_2 is cast with a star projection, so its type argument is not checked.
                AuthorTitleSection(
                    data as L8.b_2<*>,
                    action as (String, String) -> Unit,
                    modifier as Modifier
                )
            }
            4 -> {
                // Kinds 4 to 6 take the same data and action shape and differ only in which
                // section is drawn.
                EventBannerSection(
                    data as M8.b_2<*>,
                    action as TitleSectionAction,
                    modifier as Modifier
                )
            }
            5 -> {
                RecommendTitleSection(
                    data as M8.b_2<*>,
                    action as TitleSectionAction,
                    modifier as Modifier
                )
            }
            6 -> {
                RelatedTitleSection(
                    data as M8.b_2<*>,
                    action as TitleSectionAction,
                    modifier as Modifier
                )
            }
            7 -> {
                FavoriteButton(
                    data as FavoriteState,
                    action as () -> Unit,
                    modifier as Modifier
                )
            }
            8 -> {
                AccountArea(
                    data as String,
                    action as () -> Unit,
                    modifier as Modifier
                )
            }
            9 -> {
                // Kind 9 takes a ScrollState in the data slot rather than model data.
                pointPresentVisibility(
                    data as ScrollState,
                    action as PointPresentAction,
                    modifier as Modifier
                )
            }
            10 -> {
                (data as AccountDeleteScreen).DeleteAccountContent(
                    action as () -> Unit,
                    modifier as Modifier
                )
            }
            11 -> {
                // Kinds 11 to 14 pair notice state or notice models with their notice action
                // handlers.
                NoticeViewScreen(
                    data as NoticeViewUiState,
                    action as NoticeViewAction,
                    modifier as Modifier
                )
            }
            12 -> {
                NoticeViewContent(
                    data as GetNoticeViewResponse,
                    action as NoticeViewAction,
                    modifier as Modifier
                )
            }
            13 -> {
                NoticeListScreen(
                    data as NoticeListUiState,
                    action as NoticeListAction,
                    modifier as Modifier
                )
            }
            14 -> {
                NoticeItem(
                    data as Notice,
                    action as NoticeListAction,
                    modifier as Modifier
                )
            }
            15 -> {
                UiStateScreen(
                    data as ScreenUiState,
                    action as Q8.d_2,
                    modifier as Modifier
                )
            }
            16 -> {
                PointSection(
                    data as PointAction,
                    action as PointAction,
                    modifier as Modifier
                )
            }
            17 -> {
                PointItem(
                    data as Point,
                    action as PointAction,
                    modifier as Modifier
                )
            }
            18 -> {
                MenuSection(
                    data as MenuAction,
                    action as MenuAction,
                    modifier as Modifier
                )
            }
            19 -> {
                EpisodeCommentHistoryItem(
                    data as EpisodeCommentHistory,
                    action as CommentHistoryAction,
                    modifier as Modifier
                )
            }
            20 -> {
                // Kind 20 takes a plain string as data, like kinds 0 and 8.
                TextLinkSection(
                    data as String,
                    action as TextLinkAction,
                    modifier as Modifier
                )
            }
            21 -> {
                // The cast to (Title) -> Unit checks only that the action is a one-argument
                // function, because its parameter type is erased, so a wrong parameter type fails
                // only when the callback is called.
                renderTitleItem(
                    data as Title,
                    action as (Title) -> Unit,
                    modifier as Modifier
                )
            }
            22 -> {
                // Kind 22 and the fallback share ListAction and differ only in taking entry or
                // group data.
                ListEntryItem(
                    data as ListEntry,
                    action as ListAction,
                    modifier as Modifier
                )
            }
            else -> {
                // Every kind not matched above, including 23, negative values and values past 23,
                // lands here and must carry a ListGroup and a ListAction.
                ListGroupItem(
                    data as ListGroup,
                    action as ListAction,
                    modifier as Modifier
                )
            }
        }
    }
}
