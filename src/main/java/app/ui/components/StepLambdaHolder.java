package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class StepLambdaHolder {
    /**
     * Three wrappers around the BackTopIconLambda variants. Keep the keys unique.
     */
    public static final ComposableLambdaImpl lambdaA = new ComposableLambdaImpl(
            268731275, BackTopIconLambda.type1, false);
    public static final ComposableLambdaImpl lambdaB = new ComposableLambdaImpl(
            -322873293, BackTopIconLambda.type2, false);
    public static final ComposableLambdaImpl lambdaC = new ComposableLambdaImpl(
            735761446, BackTopIconLambda.type3, false);

}
