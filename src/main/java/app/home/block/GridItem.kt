/*
 * Builds one editor-block grid cell as a single column: the image first, then an 8dp gap, then up
 * to two text lines. Each text line is drawn only when its text is present. The image's width and
 * height are set independently from the width and height arguments.
 */
package app.home.block

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.intervalClickable
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid

/**
 * One grid of an editor block: its image, [height] by [width] dp (a height of 0 keeps the 166:96
 * proportion of the full-size image), and its two text lines. A tap hands the block and grid on.
 */
@Composable
fun GridItem(
    block: Block,
    grid: Grid,
    onClickItem: (Block, Grid) -> Unit,
    height: Int,
    width: Int,
    modifier: Modifier = Modifier,
) {
    // The click sits on the whole column, so a tap on the image, the gap or either text calls
    // onClickItem with the same block and grid.
    Column(modifier = modifier.intervalClickable { onClickItem(block, grid) }) {
        val shape = RoundedCornerShape(4.dp)
        // With a height of 0 or below, the height follows the width at 166:96; for example, an
        // image 166dp wide is 96dp tall. A positive height is fixed whatever the width, so the
        // image may then not keep that proportion.
        val imageModifier = if (height > 0) Modifier.height(height.dp) else Modifier.aspectRatio(166f / 96f)
        // The size is set before the clip and the border, so both follow the sized bounds. One
        // shape serves both, so the border follows the rounded corners. Crop fills the box and
        // cuts off the overflow.
        AsyncImage(
            model = grid.imageUrl,
            contentDescription = grid.text1,
            contentScale = ContentScale.Crop,
            modifier = (if (width > 0) Modifier.width(width.dp) else Modifier.fillMaxWidth())
                .then(imageModifier)
                .clip(shape)
                .border(1.dp, colorResource(R.color.commonThumbnailCoveringBorder), shape),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A null or empty text1 draws nothing and leaves no gap, so the Spacer alone separates the
        // image from text2.
        grid.text1?.takeIf { it.isNotEmpty() }?.let {
            Text(it, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.defaultTextBlack))
        }
        // text2 may wrap to two lines where text1 keeps to one; longer text ends in an ellipsis.
        grid.text2?.takeIf { it.isNotEmpty() }?.let {
            Text(it, fontSize = 10.sp, maxLines = 2, overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.titleDetailAuthorTitleCampaignTextColor))
        }
    }
}
