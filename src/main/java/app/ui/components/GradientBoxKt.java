package app.ui.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;

public abstract class GradientBoxKt {
    public static final void GradientBox(Modifier modifier, float alpha, float width, Composer composer2, final int n) {
        Modifier boxModifier = modifier;
        float boxHeight = width;

        ComposerImpl composer = composer2.i(-594883880);
        if (((n | 438) & 731) == 146 && composer.j() ) {
            composer.F();

        } else {
            // The modifier, height and alpha arguments are overwritten with Modifier.Companion,
            // 12 and 0.1. The restart lambda receives these values.
            boxModifier = Modifier.Companion;
            boxHeight = 12;

            Modifier sizedModifier = SizeKt.f(SizeKt.e(boxModifier, 1.0F), boxHeight);

            long nearestHiddenButtonBox = Color.g;
            long black = Color.b;
            // Two stops: Color.g and black passed through Color.b with 0.1.
            Brush gradient = Brush.Companion.b(g7.v_2.K(new Color[]{new Color(nearestHiddenButtonBox), new Color(Color.b(black, 0.1F))}));

            BoxKt.a(BackgroundKt.a(sizedModifier, gradient), composer, 0);
            alpha = 0.1F;
        }
        // On the skip path the restart receives the arguments exactly as they came in.
        RecomposeScopeImpl scope = composer.X();
        if (scope != null) {
            scope.d = new LogoBoxLambda(boxModifier,alpha,boxHeight,n);
        }
    }


}
