/*
 * Draws a brand logo centred on a coloured rectangle, choosing the drawable and the background
 * colour from the kind code. LogoBox takes its width from preset.sizeValue and its height from
 * preset.marginValue, while SizedLogoBox takes explicit width and height values in dp. Both handle
 * only kind 1 and kind 47. Any other value emits nothing, so no box takes up space in the caller's
 * layout.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kodansha.kmanga.R

@Composable
fun LogoBox(
  kind: Int,
  preset: app.ui.components.SpacingPreset,
  modifier: Modifier = Modifier
) {
  // Kind 1 pairs the logo_km_original drawable with the logoKmOriginalBgWhite colour, and kind 47
  // pairs logo_novel with logoNovelBgGray.
  if (kind == 1) {
    Box(
      modifier = modifier
        .width(preset.sizeValue.dp)
        .height(preset.marginValue.dp)
        .background(colorResource(R.color.logoKmOriginalBgWhite), RectangleShape),
      contentAlignment = Alignment.Center
    ) {
      // The Image is given no size, so the drawable keeps its intrinsic size and contentAlignment
      // centres it inside the box.
      Image(painterResource(R.drawable.logo_km_original_56x7), contentDescription = null)
    }
  } else if (kind == 47) {
    Box(
      modifier = modifier
        .width(preset.sizeValue.dp)
        .height(preset.marginValue.dp)
        .background(colorResource(R.color.logoNovelBgGray), RectangleShape),
      contentAlignment = Alignment.Center
    ) {
      Image(painterResource(R.drawable.logo_novel_30x7), contentDescription = null)
    }
  }
}

@Composable
fun SizedLogoBox(
  kind: Int,
  width: Float,
  height: Float,
  modifier: Modifier = Modifier,
  preset: app.ui.components.SpacingPreset
) {
  // Uses the same kind selection as LogoBox, but the box size comes from the arguments, so width
  // 60f and height 16f give a 60.dp by 16.dp box.
  if (kind == 1) {
    Box(
      modifier = modifier
        .width(width.dp)
        .height(height.dp)
        .background(colorResource(R.color.logoKmOriginalBgWhite), RectangleShape),
      contentAlignment = Alignment.Center
    ) {
      Image(painterResource(R.drawable.logo_km_original_56x7), contentDescription = null)
    }
  } else if (kind == 47) {
    Box(
      modifier = modifier
        .width(width.dp)
        .height(height.dp)
        .background(colorResource(R.color.logoNovelBgGray), RectangleShape),
      contentAlignment = Alignment.Center
    ) {
      Image(painterResource(R.drawable.logo_novel_30x7), contentDescription = null)
    }
  }
}
