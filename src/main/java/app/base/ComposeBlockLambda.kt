/*
 * Packs several unrelated Compose blocks behind one two-argument lambda, choosing the block by
 * kind. Kinds 0 to 3 run composable content and treat the arguments as the Composer and the change
 * flags. Any other kind measures and lays out a bookcase pager from a lazy layout scope and
 * constraints. The first and second constructor values are cast per kind, so each kind must be
 * paired with matching types or the casts throw.
 */
package app.base

import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.comic.model.ReservationType
import app.presenter.LastPageContent
import app.notification.AnimatedTitleBanner
import app.notification.OffsetBanner
import app.panel.PanelContentLambda
import app.panel.PanelState
import app.presenter.LastPageHolder
import app.presenter.VerticalPageHolder
import app.purchase.DialogQueue
import app.recommend.RecommendationList
import app.viewer2.adapter.ViewerAdapter
import app.viewer.model.AdBannerItem
import app.viewer.model.LastPageItem
import bookcase.BookcaseState
import bookcase.PageAnchorsBuilder
import bookcase.PageCountSource
import bookcase.PagePlacementBlock
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlin.jvm.internal.Lambda
import kotlin.math.floor

class ComposeBlockLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Lambda<Any>(2), (Any, Any) -> Any {

    override fun invoke(p1: Any, p2: Any): Any = if (kind in 0..3) {
        // Kinds 0 to 3 are composable content: p1 is the Composer and p2 the changed flags.
        (content as Any as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
        Unit
    } else {
        measure(p1, p2)
    }

    /**
     * Content is wrapped in a composable lambda so that invoke can call it with the Composer and
     * flags it receives.
     */
    private val content: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content(): Any = when (kind) {
        0 -> {
            // Only the second and third parts of the triple are used: the title name and the
            // reservation type.
            val (_, activityName, reservationType) = first as kotlin.Triple<*, *, *>
            val activity = second as MainActivity
            when (reservationType as ReservationType) {
                ReservationType.PURCHASED_HISTORY_TITLE_RESERVATION_START -> {
                    // The width is the header view's height converted from pixels to dp with the
                    // system density and then truncated, so 168 px at density 3.0 gives 56. On
                    // completion, the shared kind 2 action dismisses dialog 3.
                    AnimatedTitleBanner(
                        titleName = activityName as String,
                        fixedText = stringResource(
                            R.string.slide_down_notification_start_reservation,
                        ),
                        width = (
                            activity.binding.headerView.layoutParams.height /
                                Resources.getSystem().displayMetrics.density
                            ).toInt(),
                        onComplete = { AppActionLambda.Third() },
                    )
                }

                ReservationType.PURCHASED_HISTORY_TITLE_DELIVERY_START -> {
                    // This is the same banner as the start case, but with the new-comic text, and
                    // its completion runs the kind 3 action, which also dismisses dialog 3.
                    AnimatedTitleBanner(
                        titleName = activityName as String,
                        fixedText = stringResource(
                            R.string.slide_down_notification_new_comic,
                        ),
                        width = (
                            activity.binding.headerView.layoutParams.height /
                                Resources.getSystem().displayMetrics.density
                            ).toInt(),
                        onComplete = { AppActionLambda.Fourth() },
                    )
                }

                ReservationType.RESERVED_TITLE_DELIVERY_START -> {
                    // Only an offset is passed here: the same header height in dp.
                    OffsetBanner(
                        movePx = (
                            activity.binding.headerView.layoutParams.height /
                                Resources.getSystem().displayMetrics.density
                            ).toInt(),
                    )
                }

                // NONE closes a dialog instead of showing a banner. Other types draw nothing.
                ReservationType.NONE -> DialogQueue.dismiss(3)
                else -> Unit
            }
            Unit
        }

        1 -> {
            // Portrait leaves 80 dp above the sheet and other orientations leave 64 dp.
            val isPortrait = LocalConfiguration.current.orientation ==
                android.content.res.Configuration.ORIENTATION_PORTRAIT
            val topPadding = if (isPortrait) 80 else 64
            // Modifiers apply in order. The top padding is taken first and the rest fills the
            // space. The shape is clipped before the background is drawn, so the background shows
            // only the two rounded 8 dp top corners.
            Surface(
                modifier = (first as Modifier)
                    .padding(top = topPadding.dp)
                    .fillMaxSize()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp,
                        ),
                    )
                    .background(colorResource(id = R.color.commonDefaultBg)),
                content = PanelContentLambda(second as PanelState),
            )
            Unit
        }

        2 -> {
            val holder = first as LastPageHolder
            // The page's buttons report through the holder's adapter.
            LastPageContent(second as LastPageItem, holder.adapter as ViewerAdapter)
            Unit
        }

        3 -> {
            // Items are copied into a list; a tapped one goes to the adapter's recommendation callback.
            RecommendationList(
                recommendations = (first as AdBannerItem).items.toList(),
                onItemClick = { ((second as VerticalPageHolder).adapter as ViewerAdapter).onRecommendClicked?.invoke(it) },
            )
            Unit
        }

        else -> Unit
    }

    /** The other kinds measure the bookcase pager: p1 is the measure scope, p2 the constraints. */
    @OptIn(ExperimentalFoundationApi::class)
    private fun measure(p1: Any, p2: Any): Any = when (kind) {
        else -> {
            val scope = p1 as LazyLayoutMeasureScope
            val constraints = p2 as Constraints
            val maxWidth = constraints.maxWidth
            val maxHeight = constraints.maxHeight
            val state = first as BookcaseState
            // The page width is stored on the state before the anchors are built from it, so the
            // anchors follow the current constraint width.
            state.pageWidth = maxWidth
            val anchors = DraggableAnchors(PageAnchorsBuilder(state, maxWidth))
            val draggableState = state.draggableState
            // Anchors are updated before the offset is read, so the offset below is resolved
            // against the new anchors.
            draggableState.updateAnchors(anchors)
            val symOffset = -draggableState.requireOffset()
            val pageWidth = maxWidth.toFloat()
            // The range covers the page at the current scroll position and the one after it. With
            // an offset of -1500 and a width of 1000, symOffset is 1500, max is 1 and min is 2,
            // giving pages 1..2. At an exact page boundary the range still holds two pages.
            val max = floor(symOffset / pageWidth).toInt()
            val min = floor((-draggableState.requireOffset() + pageWidth) / pageWidth).toInt()
            val pageRange = max..min
            val itemConstraints = Constraints(
                maxWidth = maxWidth,
                maxHeight = maxHeight,
            )
            // Page indices wrap around the page count so that paging is endless
            val renderablePages = pageRange.associateWith { page ->
                val pageCount = (second as PageCountSource).pageCount()
                // mod keeps the index between 0 and pageCount minus 1 even for negative pages, so
                // page -1 with 3 pages measures item 2. A pageCount of zero makes mod throw.
                scope.measure(
                    index = page.mod(pageCount),
                    constraints = itemConstraints,
                )
            }
            // Placement gets the map from page number to measured item, together with the width
            // and the state. The layout takes the whole constraint size.
            PagePlacementBlock(
                pages = renderablePages,
                width = maxWidth,
                state = state,
            ).let { measureLayout ->
                scope.layout(
                    width = maxWidth,
                    height = maxHeight,
                    alignmentLines = emptyMap(),
                    placementBlock = measureLayout,
                )
            }
        }
    }
}
