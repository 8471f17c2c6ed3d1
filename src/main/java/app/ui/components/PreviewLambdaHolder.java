/*
 * Holds four static composable lambda wrappers, each pairing a fixed integer key with a singleton
 * content object; they are built once at class initialization and shared by every reader.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PreviewLambdaHolder {
    public static final ComposableLambdaImpl lambdaA = new ComposableLambdaImpl(
            858976740, PointGetButtonContent.INSTANCE, false);
    public static final ComposableLambdaImpl lambdaB = new ComposableLambdaImpl(
            -28512608, AnimatedSurfaceContent.INSTANCE, false);
    public static final ComposableLambdaImpl lambdaC = new ComposableLambdaImpl(
            1074027371, PointGetBadgeContent.INSTANCE, false);
    public static final ComposableLambdaImpl lambdaD = new ComposableLambdaImpl(
            -44970193, RoundedSurfaceContent.INSTANCE, false);

}
