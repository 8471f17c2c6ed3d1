/*
 * Holds three static composable lambda wrappers, each keyed by a fixed integer and wrapping one
 * variant's content from BackTopIconLambda's companion, fetched once when the class is
 * initialized.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class StepLambdaHolder {
    public static final ComposableLambdaImpl lambdaA = new ComposableLambdaImpl(
            268731275, false, BackTopIconLambda.Companion.getVariantOne().getContent());
    public static final ComposableLambdaImpl lambdaB = new ComposableLambdaImpl(
            -322873293, false, BackTopIconLambda.Companion.getVariantTwo().getContent());
    public static final ComposableLambdaImpl lambdaC = new ComposableLambdaImpl(
            735761446, false, BackTopIconLambda.Companion.getVariantThree().getContent());

}
