/*
 * Holds the composable pointPresentContent as one fixed lambda value.
 */
package app.ui.components

import androidx.compose.runtime.Composable

object ContentLambdaHolder {
    val lambda: @Composable () -> Unit = pointPresentContent
}
