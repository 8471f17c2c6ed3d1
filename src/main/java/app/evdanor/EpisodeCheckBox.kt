package app.evdanor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R

/**
 * The check mark of a bulk-buy row or volume header, 24dp (the width the header keeps free when it
 * shows none). It only shows the state; the row around it takes the tap.
 */
@Composable
fun EpisodeCheckBox(isSelected: Boolean, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(if (isSelected) R.drawable.checkbox_on_12px else R.drawable.checkbox_off_12px),
        contentDescription = null,
        modifier = modifier.size(24.dp),
    )
}
