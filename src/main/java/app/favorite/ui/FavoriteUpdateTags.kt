/*
 * Draws the favourite row's update tags in a top-padded row that holds up to three small labels.
 * They appear in a fixed order of free, new and latest, and each is shown only when its flag is
 * set. All labels share one text size and the same rounded background.
 */
package app.favorite.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.components.StyledText
import com.kodansha.kmanga.R

@Composable
fun UpdateTagsRow(
    hasFreeUpdate: Boolean,
    hasNewUpdate: Boolean,
    hasLatestUpdate: Boolean,
    modifier: Modifier = Modifier
) {
    // The tag text size comes from a dimension resource, converted to sp with the current density
    val textSize = with(LocalDensity.current) {
        dimensionResource(R.dimen.favorite_list_item_update_tag_font_size).toSp()
    }

    Row(
        modifier = modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // With all three flags false the row still lays out, empty, with its 8dp top padding.
        if (hasFreeUpdate) {
            UpdateTagLabel(
                label = stringResource(R.string.favorite_free_episode_update),
                textSize = textSize
            )
            // A Spacer with 4dp end padding takes 4dp of width. This leaves a gap after the tag
            // even when no later tag follows.
            Spacer(modifier = Modifier.padding(end = 4.dp))
        }

        if (hasNewUpdate) {
            UpdateTagLabel(
                label = stringResource(R.string.favorite_new_episode_update),
                textSize = textSize
            )
            Spacer(modifier = Modifier.padding(end = 4.dp))
        }

        // The latest tag always comes last, so no spacer follows it.
        if (hasLatestUpdate) {
            UpdateTagLabel(
                label = stringResource(R.string.favorite_latest_publish_update),
                textSize = textSize
            )
        }
    }
}

/**
 * Puts one label on a box with a 2dp-rounded background. The text stays on one line and is cut off
 * with an ellipsis when it is too long.
 */
@Composable
fun UpdateTagLabel(
    label: String,
    textSize: TextUnit
) {
    Box(
        modifier = Modifier.background(colorResource(R.color.favoriteUpdateTagTextBoxBg), RoundedCornerShape(2.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        val textColor = colorResource(R.color.defaultTextBlack)
        StyledText(
            text = label,
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .semantics(mergeDescendants = false, properties = SemanticsLabelSetter.semanticsLabel16),
            color = textColor,
            fontSize = textSize,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
