package app.history.ui

import androidx.compose.animation.ColorVectorConverterKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerStateImpl
import androidx.compose.material.ContentAlphaKt
import androidx.compose.material.ContentColorKt
import androidx.compose.material.DividerKt
import androidx.compose.material.TabRowKt
import androidx.compose.material.ripple.RippleKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import com.kodansha.kmanga.R
import app.magazine.ui.ComposableDispatcher
import app.settings.HistoryListObserverLambda
import lambdas.TabItemRestart
import app.ranking.ui.RankingTabsLambda
import app.util3.ComposeUtil

fun TabItem(
    selected: Boolean,
    onClick: TabClickAction,
    title: String,
    modifier: Modifier,
    composer: Composer,
    i: Int
) {
    var changed = i
    val composer2 = composer.i(620063602)
    // Each parameter owns a 3-bit field of i: bits 1–3 (mask 14), 4–6 (112) and 7–9 (896). Only a
    // field the caller left at 0 is filled in here, with 4 or 2 shifted into that field.
    if ((i and 14) == 0) {
        changed = i or (if (composer2.b(selected)) 4 else 2)
    }
    if ((i and 112) == 0) {
        changed = changed or (if (composer2.B(onClick)) 32 else 16)
    }
    if ((i and 896) == 0) {
        changed = changed or (if (composer2.L(title)) 256 else 128)
    }
    // The modifier always takes its default value.
    val i2 = changed or 3072
    val modifier1: Modifier
    // 5851 keeps two bits of each of four fields plus bit 0. 1170 is 2+16+128+1024, every field at
    // its low value with bit 0 clear. Any other pattern always runs the body. The forced modifier
    // field gives 3072 and 5851 = 1024, which matches its part of 1170.
    if ((i2 and 5851) != 1170 || !composer2.j()) {
        val companion = Modifier
        val ripple = RippleKt.a(
            true,
            0.0f,
            ColorResources_androidKt.a(R.color.useHistoryTabSelected, composer2),
            composer2,
            6,
            2
        )
        val selectedColor = ColorResources_androidKt.a(R.color.useHistoryTabSelected, composer2)
        val unselectedColor = ColorResources_androidKt.a(R.color.useHistoryTabSelected, composer2)
        val content = ComposableLambdaKt.b(
            composer2, 609132590,
            TabItemContent(companion, selected, ripple, onClick, title, i2)
        )
        AnimatedTabContent(
            selectedColor,
            unselectedColor,
            selected,
            content,
            composer2,
            ((i2 shl 6) and 896) or 3072
        )
        modifier1 = companion
    } else {
        composer2.F()
        modifier1 = modifier
    }
    val scope = composer2.X()
    if (scope != null) {
        // The restart repeats this call with the caller's original i, not the filled-in flags.
        scope.d = TabItemRestart(selected, onClick, title, modifier1, i)
    }
}

fun AnimatedTabContent(
    primaryColor: Long,
    secondaryColor: Long,
    enabled: Boolean,
    content: ComposableLambdaImpl,
    composer: Composer,
    i: Int
) {
    var changed = i
    val composer2 = composer.i(-473095469)
    // The fields are laid out as in TabItem, with a fourth field for content at bits 10–12 (mask
    // 7168).
    if ((i and 14) == 0) {
        changed = i or (if (composer2.e(primaryColor)) 4 else 2)
    }
    if ((i and 112) == 0) {
        changed = changed or (if (composer2.e(secondaryColor)) 32 else 16)
    }
    if ((i and 896) == 0) {
        changed = changed or (if (composer2.b(enabled)) 256 else 128)
    }
    if ((i and 7168) == 0) {
        changed = changed or (if (composer2.B(content)) 2048 else 1024)
    }
    if ((changed and 5851) != 1170 || !composer2.j()) {
        // The shift brings the enabled field (896) down to mask 14, the first-argument slot of the
        // transition call. After the shift, 112 selects the content field (7168 shr 6) for the
        // last call.
        val i2 = changed shr 6
        val updateTransition = TransitionKt.e(enabled, "", composer2, (i2 and 14) or 48, 0)
        composer2.y(-1939694975)
        val targetState = updateTransition.c
        val value2 = targetState.value as Boolean
        composer2.y(-1385230928)
        // This only picks the colour space for the converter key. The animated endpoints are
        // computed again below from the transition's states.
        val l = if (value2) primaryColor else secondaryColor
        composer2.V(false)
        val colorSpace = Color.f(l)
        composer2.y(1157296644)
        val spaceChanged = composer2.L(colorSpace)
        var remembered = composer2.z()
        // The converter is built from colorSpace. It is rebuilt when spaceChanged is true or the
        // slot holds Composer.Empty, and otherwise the stored one is reused.
        if (spaceChanged || remembered == Composer.Empty) {
            remembered = ColorVectorConverterKt.a().invoke(colorSpace) as TwoWayConverter<*, *>
            composer2.t(remembered)
        }
        composer2.V(false)
        @Suppress("UNCHECKED_CAST")
        val twoWayConverter = remembered as TwoWayConverter<Color, AnimationVector4D>
        composer2.y(-142660079)
        val value3 = updateTransition.a.b.value as Boolean
        composer2.y(-1385230928)
        val l2 = if (value3) primaryColor else secondaryColor
        composer2.V(false)
        val color = Color(l2)
        val value4 = targetState.value as Boolean
        composer2.y(-1385230928)
        val l3 = if (value4) primaryColor else secondaryColor
        composer2.V(false)
        val color2 = Color(l3)
        val segment = updateTransition.b()
        composer2.y(-2137244900)
        // Becoming selected fades in after a delay; becoming unselected fades out at once.
        val tweenSpec = if (segment.c(false, true)) {
            // Selected waits 100 ms, then runs for 150 ms, and finishes at 250 ms.
            TweenSpec<Color>(150, 100, EasingKt.c)
        } else {
            AnimationSpecKt.d<Color>(100, 0, EasingKt.c, 2)
        }
        composer2.V(false)
        // Both slots are filled below before the array is passed on, so the later cast to non-null
        // elements holds.
        val updateTransitionInfo = arrayOfNulls<ProvidedValue<*>>(2)
        val colorState = TransitionKt.c(
            updateTransition,
            color,
            color2,
            tweenSpec,
            twoWayConverter,
            composer2
        )
        composer2.V(false)
        composer2.V(false)
        val providableCompositionLocal = ContentColorKt.a
        val opaqueColor = Color.b((colorState.j.value as Color).a, 1.0f)
        updateTransitionInfo[0] = providableCompositionLocal.b(Color(opaqueColor))
        updateTransitionInfo[1] = ContentAlphaKt.a.b(Color.d((colorState.j.value as Color).a))
        @Suppress("UNCHECKED_CAST")
        CompositionLocalKt.b(
            updateTransitionInfo as Array<ProvidedValue<*>>,
            content,
            composer2,
            (i2 and 112) or 8
        )
    } else {
        composer2.F()
    }
    val x = composer2.X()
    if (x != null) {
        x.d = AnimatedTabContentRestart(primaryColor, secondaryColor, enabled, content, i)
    }
}

fun TabBar(
    pagerState: PagerStateImpl,
    lazyListState: LazyListState,
    onTabSelected: HistoryListObserverLambda,
    modifier: Modifier,
    composer: Composer,
    i: Int
) {
    var changed = i
    val composer2 = composer.i(1692082570)
    // There are three fields, as in TabItem. 731 keeps two bits of each plus bit 0. 146 = 2+16+128
    // is the only pattern that can skip the body.
    if ((i and 14) == 0) {
        changed = i or (if (composer2.L(pagerState)) 4 else 2)
    }
    if ((i and 112) == 0) {
        changed = changed or (if (composer2.L(lazyListState)) 32 else 16)
    }
    if ((i and 896) == 0) {
        changed = changed or (if (composer2.B(onTabSelected)) 256 else 128)
    }
    val modifier1: Modifier
    if ((changed and 731) != 146 || !composer2.j()) {
        modifier1 = Modifier
        composer2.y(773894976)
        composer2.y(-492369756)
        var remembered = composer2.z()
        // The scope holder is created and stored only while the slot holds Composer.Empty.
        // Later passes reuse it, so every tab click launches in the same scope.
        if (remembered == Composer.Empty) {
            val compositionScope = EffectsKt.e(composer2)
            val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
            composer2.t(canceller)
            remembered = canceller
        }
        composer2.V(false)
        val coroutineScope = (remembered as CompositionScopedCoroutineScopeCanceller).b
        composer2.V(false)
        val rowModifier = SizeKt.e(modifier1, 1.0f)
        composer2.y(693286680)
        val rowMeasurePolicy = RowKt.a(Arrangement.Start, Alignment.Top, composer2)

        composer2.y(-1323940314)
        val i2 = composer2.P
        val persistentCompositionLocalMap = composer2.Q()
        val function0 = ComposeUiNode.Companion.b
        val composableLambdaImpl = LayoutKt.c(rowModifier)
        composer2.E()
        if (composer2.O) {
            composer2.n(function0)
        } else {
            composer2.r()
        }
        Updater.b(composer2, rowMeasurePolicy, ComposeUiNode.Companion.f)
        Updater.b(composer2, persistentCompositionLocalMap, ComposeUiNode.Companion.e)
        val function2 = ComposeUiNode.Companion.i
        if (composer2.O || composer2.z() != i2) {
            ComposeUtil.startReplaceGroupImpl(i2, composer2, i2, function2)
        }
        ComposeUtil.invokeRestartable(0, composableLambdaImpl, SkippableUpdater(composer2), composer2, 2058660585)

        // The row's children, in order, are the left box, the tab row and the right box.
        val rowScopeInstance = RowScopeInstance.a
        // Left edge: a 16 x 44 box with a separator line at its bottom.
        val sideModifier = SizeKt.f(SizeKt.o(modifier1, 16f), 44f)
        composer2.y(733328855)
        val alignment = Alignment.TopStart
        val boxMeasurePolicy = BoxKt.c(alignment, false, composer2)
        composer2.y(-1323940314)
        val i3 = composer2.P
        val persistentCompositionLocalMap1 = composer2.Q()
        val composableLambdaImpl1 = LayoutKt.c(sideModifier)
        composer2.E()
        if (composer2.O) {
            composer2.n(function0)
        } else {
            composer2.r()
        }
        Updater.b(composer2, boxMeasurePolicy, ComposeUiNode.Companion.f)
        Updater.b(composer2, persistentCompositionLocalMap1, ComposeUiNode.Companion.e)
        if (composer2.O || composer2.z() != i3) {
            ComposeUtil.startReplaceGroupImpl(i3, composer2, i3, function2)
        }
        ComposeUtil.invokeRestartable(0, composableLambdaImpl1, SkippableUpdater(composer2), composer2, 2058660585)

        val boxScopeInstance = BoxScopeInstance.a
        DividerKt.a(
            boxScopeInstance.d(SizeKt.f(modifier1, 1.0f), Alignment.BottomCenter),
            ColorResources_androidKt.a(R.color.listSeparator, composer2),
            0.0f,
            0.0f,
            composer2,
            0,
            12
        )

        ComposeUtil.applyBooleans(composer2, false, true, false, false)
        val j = pagerState.j()
        val backgroundColor = ColorResources_androidKt.a(R.color.commonDefaultBg, composer2)
        // The selected index comes from pagerState.j(), as does the indicator in
        // PagerTabRowContent, so both point at the same tab. The 44f size value matches the side
        // boxes.
        TabRowKt.a(
            j,
            BackgroundKt.b(
                rowScopeInstance.a(SizeKt.f(modifier1, 44f), 1.0f, true),
                ColorResources_androidKt.a(R.color.commonDefaultBg, composer2),
                RectangleShapeKt.a
            ),
            backgroundColor,
            0L,
            ComposableLambdaKt.b(composer2, 652096782, PagerTabRowContent(pagerState)),
            TabBarSingletons.divider,
            ComposableLambdaKt.b(
                composer2, 348439310,
                RankingTabsLambda(pagerState, onTabSelected, coroutineScope, lazyListState)
            ),
            composer2,
            1794048,
            8
        )
        // Right edge: the same box as on the left.
        val sideModifier2 = SizeKt.f(SizeKt.o(modifier1, 16f), 44f)
        composer2.y(733328855)
        val boxMeasurePolicy2 = BoxKt.c(alignment, false, composer2)
        composer2.y(-1323940314)
        val i4 = composer2.P
        val persistentCompositionLocalMap2 = composer2.Q()
        val composableLambdaImpl3 = LayoutKt.c(sideModifier2)
        composer2.E()
        if (composer2.O) {
            composer2.n(function0)
        } else {
            composer2.r()
        }
        Updater.b(composer2, boxMeasurePolicy2, ComposeUiNode.Companion.f)
        Updater.b(composer2, persistentCompositionLocalMap2, ComposeUiNode.Companion.e)
        if (composer2.O || composer2.z() != i4) {
            ComposeUtil.startReplaceGroupImpl(i4, composer2, i4, function2)
        }
        ComposeUtil.invokeRestartable(0, composableLambdaImpl3, SkippableUpdater(composer2), composer2, 2058660585)
        DividerKt.a(
            boxScopeInstance.d(SizeKt.f(modifier1, 1.0f), Alignment.BottomCenter),
            ColorResources_androidKt.a(R.color.listSeparator, composer2),
            0.0f,
            0.0f,
            composer2,
            0,
            12
        )
        ComposeUtil.applyBooleans(composer2, false, true, false, false)
        // After the left box there is a single call. Here the first call ends the right box and
        // the second ends the row opened first, so a new child must keep that pairing.
        ComposeUtil.applyBooleans(composer2, false, true, false, false)
    } else {
        composer2.F()
        modifier1 = modifier
    }
    val x = composer2.X()
    if (x != null) {
        // The restart repeats TabBar with the caller's original i.
        x.d = ComposableDispatcher(pagerState, lazyListState, onTabSelected, modifier1, i, 12)
    }
}
