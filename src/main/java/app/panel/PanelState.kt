package app.panel

import androidx.compose.runtime.Composable

/** A panel sheet's content: what the sheet frame (ComposeBlockLambda kind 1) draws inside it. */
class PanelState(val content: @Composable () -> Unit)

/** The sheet's content for [state]. */
fun PanelContentLambda(state: PanelState): @Composable () -> Unit = state.content
