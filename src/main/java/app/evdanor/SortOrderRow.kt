package app.evdanor

import app.sort.SortOrder
import app.navigation.ViewerActionHandler
import app.ui.components.AppText
import app.ui.modifier.ClickModifiers
import app.util3.ComposeUtil
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import com.kodansha.kmanga.R

object SortOrderRow {
    /**
     * A row of two labels, one for sorting from the first episode and one for sorting by the
     * latest episode. The label matching sortOrder gets sortOrderSelectedText, and the other gets
     * sortOrderUnselectedText.
     */
    fun Content(sortOrder: SortOrder, onSortSelected: ViewerActionHandler, modifier: Modifier?, composer: Composer, changed: Int) {
        val impl: ComposerImpl = composer.i(-1078960686)
        // sortOrder's slot becomes 4 when impl.L reports a change and 2 otherwise. Bits already
        // set by the caller are kept as they are.
        val dirty = if ((changed and 0xe) == 0) changed or (if (impl.L(sortOrder)) 4 else 2) else changed

        val usedModifier: Modifier?
        if (((((if ((changed and 0x70) == 0) dirty or (if (impl.B(onSortSelected)) 32 else 16) else dirty) or 0x180) and 0x2db) == 146) && impl.j()) {
            impl.F()
            // A skipped pass hands the caller's modifier to the next re-run, while a full pass
            // hands on companion.
            usedModifier = modifier
        } else {
            val companion = Modifier
            val rowModifier = PaddingKt.f(SizeKt.e(companion, 1.0f), 16, 15)
            val arrangement = Arrangement.End
            val verticalAlignment = Alignment.CenterVertically
            impl.y(693286680)
            val policy: MeasurePolicy = RowKt.a(arrangement, verticalAlignment, impl)
            impl.y(-1323940314)
            val keyHash = impl.P
            val localMap: PersistentCompositionLocalMap = impl.Q()
            val nodeFactory = ComposeUiNode.Companion.b
            val rowContent: ComposableLambdaImpl = LayoutKt.c(rowModifier)
            impl.E()
            if (impl.O) {
                impl.n(nodeFactory)
            } else {
                impl.r()
            }
            Updater.b(impl, policy, ComposeUiNode.Companion.f)
            Updater.b(impl, localMap, ComposeUiNode.Companion.e)
            val setKeyHash = ComposeUiNode.Companion.i
            if (impl.O || impl.z() != keyHash) {
                ComposeUtil.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            ComposeUtil.invokeContent(0, rowContent, SkippableUpdater(impl), impl, 2058660585)
            val firstLabel = StringResources_androidKt.a(R.string.common_sorted_from_first_episode, impl)
            val firstFontSize = TextUnitKt.b(12)
            val fontWeight = FontWeight.Bold
            val firstColor = if (sortOrder == SortOrder.ASC) {
                GroupColors.resolve(impl, -388964487, R.color.sortOrderSelectedText, impl, false)
            } else {
                GroupColors.resolve(impl, -388964405, R.color.sortOrderUnselectedText, impl, false)
            }
            // The stored action is rebuilt only when onSortSelected changed or nothing is stored
            // yet, so the click modifier keeps the same lambda across passes.
            impl.y(1157296644)
            val handlerChanged = impl.L(onSortSelected)
            var ascAction: Any? = impl.z()
            val empty = Composer.Empty
            if (handlerChanged || ascAction == empty) {
                ascAction = SortOrderAction(onSortSelected, 0)
                impl.t(ascAction)
            }
            impl.V(false)
            AppText.Text(
                firstLabel,
                ClickModifiers.onClick(companion, ascAction as () -> Any?),
                firstColor, firstFontSize, null, fontWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, impl, 199680, 0, 131024
            )
            DividerKt.a(
                SizeKt.o(
                    SizeKt.f(
                        PaddingKt.g(companion, 8, 0.0f, 2),
                        14
                    ), 2
                ), 0L, 0.0f, 0.0f, impl, 6, 14
            )
            val latestLabel = StringResources_androidKt.a(R.string.common_sorted_by_latest_episode, impl)
            val latestFontSize = TextUnitKt.b(12)
            val groupKey: Int
            val colorRes: Int
            // Mirrors the first label: ASC selects that label, and DESC selects this one.
            if (sortOrder == SortOrder.DESC) {
                groupKey = -388963755
                colorRes = R.color.sortOrderSelectedText
            } else {
                groupKey = -388963673
                colorRes = R.color.sortOrderUnselectedText
            }
            val latestColor = GroupColors.resolve(impl, groupKey, colorRes, impl, false)
            // Same caching as ascAction, with selection 1 so that a click sends DESC.
            impl.y(1157296644)
            val handlerChanged2 = impl.L(onSortSelected)
            var descAction: Any? = impl.z()
            if (handlerChanged2 || descAction == empty) {
                descAction = SortOrderAction(onSortSelected, 1)
                impl.t(descAction)
            }
            impl.V(false)
            AppText.Text(
                latestLabel,
                ClickModifiers.onClick(companion, descAction as () -> Any?),
                latestColor, latestFontSize,
                null, fontWeight, null, 0L,
                null, null, 0L, 0, false,
                0, 0, null,
                null, impl, 199680, 0, 131024
            )
            ComposeUtil.endGroups(impl, false, true, false, false)
            usedModifier = companion
        }
        val scope: RecomposeScopeImpl? = impl.X()
        if (scope != null) {
            scope.d = { composer2: Composer, _: Int ->
                Content(
                    sortOrder,
                    onSortSelected,
                    usedModifier,
                    composer2,
                    changed or 1
                )
            }
        }
    }
}
