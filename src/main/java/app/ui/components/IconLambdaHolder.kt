/*
 * Holds the content of BackTopIconLambda.variantZero as one fixed composable lambda.
 */
package app.ui.components

import androidx.compose.runtime.Composable

object IconLambdaHolder {
    val lambda: @Composable () -> Unit = BackTopIconLambda.variantZero.content
}
