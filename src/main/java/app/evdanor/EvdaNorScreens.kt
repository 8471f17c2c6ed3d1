package app.evdanor

import app.comic.model.PointStatus
import app.sort.SortOrder
import app.navigation.ViewerActionHandler
import app.ui.components.GradientBox
import app.ui.components.ScrollIndicators
import app.ui.components.SwitchedComposableLambda
import app.util.NumberFormats
import app.util3.ComposeUtil
import app.viewmodel.EvdaNorViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import java.util.LinkedHashMap

/**
 * Stacks the sort row, a divider and the list with its overlays, then the purchase bar when
 * showPurchaseBar is set. Change flags hold three bits per parameter and ten parameters per word:
 * changed covers episodes to pointStatus, changed1 covers statusText to sortOrder, and changed2
 * covers the rest.
 */
fun EvdaNorContent(
    episodes: List<Any>,
    episodeMap: LinkedHashMap<Any, Any>,
    volumeIds: List<Any>,
    onRetry: CommentFragmentLambda,
    onLoadMore: CommentFragmentLambda,
    latestPaidEpisodeIds: Array<Int>?,
    latestFreeEpisodeId: Int?,
    showPurchaseBar: Boolean,
    pointText: String,
    pointStatus: PointStatus,
    statusText: String,
    priceText: String,
    count: Int,
    hasPrice: Boolean,
    onEpisodeClick: CommentFragmentLambda,
    onItemClick: CommentFragmentLambda,
    onSortSelected: ViewerActionHandler,
    scrollToLastRead: Boolean,
    lastReadEpisodeId: Int?,
    sortOrder: SortOrder,
    confirmDialog: BaseConfirmDialog,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    val impl: ComposerImpl = composer.i(-1640045355)
    val companion = Modifier
    // One state object is shared by ScrollToEpisode, the list and ScrollIndicator, so the
    // indicator and the jump to the last read episode both act on the list that is shown.
    val state: LazyListState = LazyListStateKt.a(0, impl, 3)
    impl.y(1473010741)
    if (scrollToLastRead) {
        EffectsKt.c(impl, Unit, ScrollToEpisode(lastReadEpisodeId, episodeMap, state, null))
    }
    impl.V(false)
    val fillMaxSize = SizeKt.c
    val columnModifier = BackgroundKt.b(fillMaxSize, ColorResources_androidKt.a(R.color.commonDefaultBg, impl), RectangleShapeKt.a)
    impl.y(-483455358)
    val policy: MeasurePolicy = ColumnKt.a(Arrangement.Top, Alignment.Start, impl)
    impl.y(-1323940314)
    val columnKeyHash = impl.P
    val columnLocalMap: PersistentCompositionLocalMap = impl.Q()
    val nodeFactory = ComposeUiNode.Companion.b
    val columnContent: ComposableLambdaImpl = LayoutKt.c(columnModifier)
    impl.E()
    if (impl.O) {
        impl.n(nodeFactory)
    } else {
        impl.r()
    }
    val setMeasurePolicy = ComposeUiNode.Companion.f
    Updater.b(impl, policy, setMeasurePolicy)
    val setLocalMap = ComposeUiNode.Companion.e
    Updater.b(impl, columnLocalMap, setLocalMap)
    val setKeyHash = ComposeUiNode.Companion.i
    if (impl.O || impl.z() != columnKeyHash) {
        ComposeUtil.updateCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
    }
    ComposeUtil.invokeContent(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
    // sortOrder sits at bits 28 to 30 of changed1 and onSortSelected at bits 19 to 21. Shifting
    // right by 27 and 15 moves them to bits 1 to 3 and 4 to 6, matching SortOrderRow's parameter
    // order.
    SortOrderRow.Content(sortOrder, onSortSelected, null, impl, ((changed1 shr 27) and 0xe) or ((changed1 shr 15) and 0x70))
    DividerKt.a(null, 0L, 0.0f, 0.0f, impl, 0, 15)
    val boxModifier = ColumnScope.a(companion, 1.0f)
    val alignment = Alignment.BottomCenter
    impl.y(733328855)
    val boxPolicy: MeasurePolicy = BoxKt.c(alignment, false, impl)
    impl.y(-1323940314)
    val boxKeyHash = impl.P
    val boxLocalMap: PersistentCompositionLocalMap = impl.Q()
    val boxContent: ComposableLambdaImpl = LayoutKt.c(boxModifier)
    impl.E()
    if (impl.O) {
        impl.n(nodeFactory)
    } else {
        impl.r()
    }
    Updater.b(impl, boxPolicy, setMeasurePolicy)
    Updater.b(impl, boxLocalMap, setLocalMap)
    if (impl.O || impl.z() != boxKeyHash) {
        ComposeUtil.updateCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
    }
    ComposeUtil.invokeContent(0, boxContent, SkippableUpdater(impl), impl, 2058660585)
    LazyDslKt.a(
        fillMaxSize, state, PaddingKt.a(7, 0.0f, 0.0f, 62), false, null, null, null, false,
        EpisodeListContentLambda(episodeMap, latestPaidEpisodeIds, latestFreeEpisodeId, episodes, volumeIds, onItemClick, changed1, onRetry, onLoadMore, onEpisodeClick),
        impl, 390, 248
    )
    GradientBox()
    ScrollIndicators.ScrollIndicator(state, null, impl, 0)
    ComposeUtil.endGroups(impl, false, true, false, false)
    impl.y(1473014745)
    // Shown for any non-null purchaseItems value.
    if (showPurchaseBar) {
        val shifted = changed1 shl 6
        // Repacked into SizedThumbnail's order. pointText and pointStatus drop from bits 25 to 30
        // of changed to bits 1 to 6. statusText to hasPrice rise from bits 1 to 12 of changed1 to
        // bits 7 to 18. confirmDialog rises from bits 1 to 3 of changed2 to bits 19 to 21.
        SizedThumbnail.Content(
            pointText, pointStatus, statusText, priceText, count, hasPrice, confirmDialog, null, impl,
            ((changed shr 24) and 0x7e) or (shifted and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or (shifted and 0x70000) or ((changed2 shl 18) and 0x380000)
        )
    }
    ComposeUtil.endGroups(impl, false, false, true, false)
    impl.V(false)
    val scope: RecomposeScopeImpl? = impl.X()
    if (scope != null) {
        // The re-run passes companion instead of the caller's modifier, and sets only the lowest
        // bit of changed.
        scope.d = { composer2: Composer, _: Int ->
            EvdaNorContent(
                episodes, episodeMap, volumeIds, onRetry, onLoadMore, latestPaidEpisodeIds, latestFreeEpisodeId, showPurchaseBar, pointText, pointStatus, statusText, priceText, count, hasPrice, onEpisodeClick, onItemClick, onSortSelected, scrollToLastRead, lastReadEpisodeId, sortOrder, confirmDialog, companion,
                composer2, changed or 1, changed1, changed2
            )
        }
    }
}

/**
 * Collects each LiveData as state and fills in defaults, so EvdaNorContent never gets a null list,
 * map, status or sort order.
 */
fun EvdaNorScreen(
    id: Int,
    viewModel: EvdaNorViewModel,
    confirmDialog: BaseConfirmDialog,
    composer: Composer,
    changed: Int
) {
    val impl = composer.i(1871455108)
    val episodesState: State<*> = LiveDataAdapterKt.a(viewModel.episodes, impl)
    val episodeMapState: State<*> = LiveDataAdapterKt.a(viewModel.episodeMap, impl)
    val volumeIdsState: State<*> = LiveDataAdapterKt.a(viewModel.volumeIds, impl)
    val titleState: State<*> = LiveDataAdapterKt.a(viewModel.title, impl)
    val purchaseItemsState: State<*> = LiveDataAdapterKt.a(viewModel.purchaseItems, impl)
    val pointsState: State<*> = LiveDataAdapterKt.a(viewModel.points, impl)
    val pointStatusState: State<*> = LiveDataAdapterKt.a(viewModel.pointStatus, impl)
    val statusTextState: State<*> = LiveDataAdapterKt.a(viewModel.statusText, impl)
    val priceState: State<*> = LiveDataAdapterKt.a(viewModel.price, impl)
    val countState: State<*> = LiveDataAdapterKt.a(viewModel.count, impl)
    val scrollToLastReadState: State<*> = LiveDataAdapterKt.a(viewModel.scrollToLastRead, impl)
    val sortOrderState: State<*> = LiveDataAdapterKt.a(viewModel.sortOrder, impl)
    val episodesValue = episodesState.value as List<Any>?
    val emptyItems: List<Any> = emptyList()
    // Episodes and volume ids share one empty list until they are loaded; a missing map becomes an
    // empty LinkedHashMap.
    val list = (if (episodesValue == null) emptyItems else episodesValue)
    val mapValue = episodeMapState.value as LinkedHashMap<Any, Any>?
    val map = (if (mapValue != null) mapValue else LinkedHashMap())
    val volumeIdsValue = volumeIdsState.value as List<Any>?
    val volumeIdList = (if (volumeIdsValue != null) volumeIdsValue else emptyItems)
    val latestFreeEpisodeId: Int? = (titleState.value as Title?)?.latestFreeEpisodeId
    val latestPaidEpisodeId: Array<Int>? = (titleState.value as Title?)?.latestPaidEpisodeId
    val showPurchaseBar: Boolean = purchaseItemsState.value != null
    // With no points value the template is still formatted, with an empty string in place of the
    // number.
    val pointText = String.format(StringResources_androidKt.a(R.string.common_point_value, impl), (pointsState.value as Int?)?.let { points -> NumberFormats.format(points, "getNumberInstance().format(value)") } ?: "")
    val pointStatus: PointStatus = ((pointStatusState.value as PointStatus?) ?: PointStatus.EMPTY)
    val statusText: String = ((statusTextState.value as String?) ?: "")
    val count: Int = ((countState.value as Int?) ?: 0)
    // The episode count is the size of the raw volumeIds value, not of volumeIdList with its
    // default.
    val priceText = String.format(StringResources_androidKt.a(R.string.bulk_buy_price_and_episode_count, impl), ((priceState.value as Int?)?.let { price -> NumberFormats.format(price, "getNumberInstance().format(value)") } ?: ""), (volumeIdsState.value as List<Any>?)?.size)
    // False for a missing, zero or negative price; for example, 300 gives true.
    val hasPrice: Boolean = ((priceState.value as Int?) ?: 0) > 0
    val lastReadEpisodeId: Int? = (titleState.value as Title?)?.lastReadEpisodeId
    val scrollToLastRead = ((scrollToLastReadState.value as Boolean?) ?: false)
    val sortOrder = ((sortOrderState.value as SortOrder?) ?: SortOrder.ASC)
    // Indexes 0 to 3 of CommentFragmentLambda fill onRetry, onLoadMore, onEpisodeClick and
    // onItemClick in that order. The last argument moves confirmDialog's bits 7 to 9 of changed
    // down to bits 1 to 3, its slot in changed2.
    EvdaNorContent(list, map, volumeIdList, CommentFragmentLambda(viewModel, 0), CommentFragmentLambda(viewModel, 1), latestPaidEpisodeId, latestFreeEpisodeId, showPurchaseBar, pointText, pointStatus, statusText, priceText, count, hasPrice,
        CommentFragmentLambda(viewModel, 2), CommentFragmentLambda(viewModel, 3), ViewerActionHandler(viewModel, id, 9), scrollToLastRead, lastReadEpisodeId, sortOrder, confirmDialog, null, impl,
        262728, 0, ((changed shr 6) and 0xe))
    val scope: RecomposeScopeImpl? = impl.X()
    if (scope != null) {
        scope.d = SwitchedComposableLambda(id, viewModel, confirmDialog, changed, 4)
    }
}
