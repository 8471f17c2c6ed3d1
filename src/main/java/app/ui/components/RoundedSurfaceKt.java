package app.ui.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

public abstract class RoundedSurfaceKt {
    public static final void RoundedSurface(final float size, final int colorRes, Modifier modifier, Composer composer2, final int n) {
        int changed;

        Modifier surfaceModifier = modifier;
        ComposerImpl composer = composer2.i(749333227);
        // Each parameter has its own bit group in n. When the caller left a group at zero, the
        // value is compared with the previous composition.
        if ((n & 14) == 0) {
            changed = (n | (composer.c(size) ? 4 : 2));
        } else {
            changed=n;
        }
        if ((n & 112) == 0) {
            changed |= composer.d(colorRes) ? 32 : 16;
        }
        // Skip when the inputs have not changed since the last composition.
        if (((changed | 384) & 731) == 146 && composer.j() ) {
            composer.F();
        } else {
            // The modifier argument is replaced here, and the restart below receives this
            // replacement rather than the caller's.
            surfaceModifier = Modifier.Companion;

            long colorValue =  ColorResources_androidKt.a(colorRes, composer);

            SurfaceKt.a(SizeKt.k(surfaceModifier, size), (RoundedCornerShape) RoundedCornerShapeKt.a, colorValue, 0L, null, 0.0F, IconLambdaHolder.lambda, composer, 1572864, 56);

        }
        // Registers a restart that recomposes with the same size, colour and n.
        RecomposeScopeImpl scope = composer.X();
        if (scope != null) {
            scope.d = new RoundedSurfaceLambda(size,colorRes,surfaceModifier,n);
        }
    }


}
