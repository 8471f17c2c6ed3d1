package app.base

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * The main screen's notice: [pair] holds its title and message. A null pair shows nothing; OK or
 * a tap outside closes it.
 */
@Composable
fun MainActivityComposeContent(pair: Pair<*, *>?, activity: MainActivity) {
    if (pair == null) return
    var shown by remember(pair) { mutableStateOf(true) }
    if (!shown) return
    AlertDialog(
        onDismissRequest = { shown = false },
        confirmButton = {
            TextButton(onClick = { shown = false }) { Text(activity.getString(android.R.string.ok)) }
        },
        title = { Text(pair.first?.toString() ?: "") },
        text = { Text(pair.second?.toString() ?: "") }
    )
}
