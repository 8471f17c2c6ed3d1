package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** clickable that runs onClick on a tap. */
fun Modifier.clickableAction(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
