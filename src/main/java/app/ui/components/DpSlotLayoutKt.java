package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public abstract class DpSlotLayoutKt {
    /**
     * Places content through a subcompose layout whose measure policy is keyed on size and
     * content.
     */
    public static final void DpSlot(final float size, Modifier modifier, ComposableLambdaImpl content, Composer composer2, final int n) {
        ComposerImpl composer = composer2.i(322493914);
        int changed;
        if ((n & 14) == 0) {
            changed = (composer.c(size) ? 4 : 2) | n;
        } else {
            changed = n;
        }
        if ((n & 112) == 0) {
            changed |= composer.L(modifier) ? 32 : 16;
        }
        if ((n & 896) == 0) {
            changed |= composer.B(content) ? 256 : 128;
        }
        if ((changed & 731) == 146 && composer.j() ) {
            composer.F();
        } else {
            // Boxed as Dp so it can be compared with the value stored on the last pass.
            Object composition = new Dp(size);
            composer.y(511388516);
            boolean invalid = composer.L(composition);
            invalid |= composer.L(content);
            Object value = composer.z();
            Composer.Companion companion = Composer.Companion;
            // Rebuild the measure policy only when the size or content changed.
            if (invalid || value == companion.a) {
                value = new SubcomposeFlowMeasure(size,content);
                composer.t(value);
            }
            composer.V(false);
            // (changed >> 3) & 14 moves the modifier bits into the first-parameter slot: 112 >> 3
            // = 14.
            SubcomposeLayoutKt.a
                    (modifier, (Function2) value, composer, (changed >> 3) & 14, 0);
        }
        RecomposeScopeImpl scope = composer.X();
        if (scope != null) {
            scope.d = new SpacedContentLambda(size,modifier,content,n);
        }
    }


}
