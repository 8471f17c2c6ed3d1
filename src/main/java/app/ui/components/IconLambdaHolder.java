package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class IconLambdaHolder {
    /**
     * One shared wrapper, built when the class loads. RoundedSurface uses it as content.
     */
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(
            -1076879321, BackTopIconLambda.type0, false);

}
