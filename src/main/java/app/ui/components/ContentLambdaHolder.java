package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ContentLambdaHolder {
    /**
     * One shared wrapper for PointPresentContent, built when the class loads.
     */
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(
            2109820430, PointPresentContent.INSTANCE, false);

}
