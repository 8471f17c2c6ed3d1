/*
 * Renders a titled notification card that slides vertically under a remembered Animatable.
 * AnimatedTitleBanner creates the Animatable at -46, launches NotificationSlideAnimation with it
 * once on entry, and sizes a Box to hold the card's travel. TitleSurface reads the Animatable's
 * current value on each recomposition to place the 45dp card. The card text is the fixed text
 * followed by the title in corner brackets, centered and limited to two lines.
 */
package app.notification

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R

/**
 * Renders a titled notification surface whose vertical position follows [animatedOffSetY].
 *
 * @param titleName Title shown inside a bracket.
 * @param fixedText Fixed text rendered before the bracket.
 * @param animatedOffSetY Shared animation driving the vertical position.
 * @param modifier Optional modifier for the column container.
 */
@Composable
fun TitleSurface(
    titleName: String,
    fixedText: String,
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    modifier: Modifier = Modifier,
) {
    // The animated float is truncated to an Int and used as a dp offset, so the card moves in
    // whole-dp steps.
    val finalModifier = modifier
        .height(45.dp)
        .offset(y = animatedOffSetY.value.toInt().dp)
    Column(
        modifier = finalModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // clip comes before background, so the rectangular fill is painted inside the rounded clip
        // and shows rounded corners.
        Surface(
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .fillMaxWidth(1.0f)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = colorResource(id = R.color.commonDefaultBg),
                    shape = RectangleShape,
                ),
            elevation = 4.dp,
        ) {
            val annotatedString = buildAnnotatedString {
                append(fixedText)
                // A ParagraphStyle span forms its own paragraph, so the bracketed title starts on
                // a new line after the fixed text.
                withStyle(style = ParagraphStyle(lineHeight = 22.sp)) {
                    append("「${titleName.take(titleName.length)}」")
                }
            }
            // maxLines 2 leaves room for one line of fixed text and one line of title; any longer
            // text is cut off after the second line.
            Text(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 9.dp,
                        bottom = 9.dp,
                    ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(id = R.color.commonDefaultText),
                    fontWeight = FontWeight.Bold,
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                    letterSpacing = 0.2.sp,
                ),
                maxLines = 2,
            )
        }
    }
}

/**
 * Box wrapper that triggers the title slide animation on entry.
 */
@Composable
fun AnimatedTitleBanner(
    titleName: String,
    fixedText: String,
    width: Int,
    onComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so that recompositions reuse one Animatable; starting at -46 places the 45dp card
    // fully above the box top.
    val notificationSlideAnimationMetricsProxy = remember {
        Animatable(-46f)
    }
    // Kick off the slide animation when the banner enters composition; also deliver onComplete.
    LaunchedEffect(notificationSlideAnimationMetricsProxy) {
        NotificationSlideAnimation(
            notificationSlideAnimationMetricsProxy,
            width,
            onComplete,
        )
    }
    // Adds the card's 45dp height to width: width 100 yields a 145dp box.
    val boxHeight = width + 45
    Box(
        modifier = Modifier
            .height(boxHeight.dp),
    ) {
        // Passes the same Animatable down, so each animation frame repositions the card.
        TitleSurface(
            titleName = titleName,
            fixedText = fixedText,
            animatedOffSetY = notificationSlideAnimationMetricsProxy,
        )
    }
}
