package app.ui.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

public abstract class ImageIconKt {
    // Only kinds 1 and 47 have an image; any other kind draws nothing.
    public static final void ImageIcon(final int kind, String description, Modifier modifier, Composer composer2, final int n) {
        int i;
        String contentDescription = description;
        Modifier imageModifier = modifier;

        ComposerImpl composer = composer2.i(1052101792);
        // Three parameters, one bit group each. A zero group means the value is compared with what
        // was last stored.
        if ((n & 14) == 0) {
            i = n | (composer.d(kind) ? 4 : 2);
        } else {
            i = n;
        }
        if ((n & 112) == 0) {
            i |= composer.L(contentDescription) ? 32 : 16;
        }
        if ((n & 896) == 0) {
            i |= composer.L(imageModifier) ? 256 : 128;
        }
        if ((i & 731) == 146 && composer.j()) {
            composer.F();

        } else if (kind == 1) {
            // Every branch, including the empty one, opens its own group and closes it with
            // V(false). This keeps the groups aligned when kind changes.
            composer.y(-1529663936);
            // (i & 112) | 8 passes on the description's change bits.
            ImageKt.a(PainterResources_androidKt.a(2131231459, composer), contentDescription, SemanticsModifierKt.a(imageModifier, false, SemanticsLambda.magazineTag), null, null, 0.0F, null, composer, (i & 112) | 8, 120);
            composer.V(false);

        } else if (kind == 47) {
            composer.y(-1529663604);
            ImageKt.a(PainterResources_androidKt.a(2131231457, composer), contentDescription, SemanticsModifierKt.a(imageModifier, false, SemanticsLambda.lightNovelTag), null, null, 0.0F, null, composer, (i & 112) | 8, 120);
            composer.V(false);

        } else {
            composer.y(-1529663309);

            composer.V(false);
        }
        RecomposeScopeImpl scope = composer.X();
        if (scope != null) {
            // The restart uses the original description and modifier.
            scope.d = new SwitchedComposableLambda(kind,description,modifier,n, 0);
        }

    }


}
