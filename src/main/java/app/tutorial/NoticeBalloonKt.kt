/*
 * Shows a full-screen tutorial overlay: a dimmed backdrop with a rounded cut-out, and above it a
 * balloon holding the bookcase tip, an extra image and a downward tip. A tap is routed to a
 * DispatchInvoker built from the given action with the value 22.
 */
package app.tutorial

import app.base.MainActivityAction
import app.settings.DispatchInvoker
import app.util.helpers.AppUtils

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

@Composable
fun FavoriteBookcaseTutorial(createAction: MainActivityAction, modifier: Modifier = Modifier) {
    // Keyed on createAction, so the invoker survives recomposition and is rebuilt only when a
    // different action is passed.
    val tapAction = remember(createAction) { DispatchInvoker(createAction, 22) }
    // The tap handler is attached to the full-screen box, so its area covers the whole overlay.
    Box(modifier = AppUtils.onTap(modifier.fillMaxSize(), tapAction)) {
        // Drawn first, so it sits beneath the balloon column while filling the same full-screen
        // box.
        BalloonBackdrop()
        // Raising the column 68 dp keeps the balloon above the cut-out, whose top lies 4 + 47 = 51
        // dp above the bottom edge.
        Column(modifier = Modifier.align(Alignment.BottomCenter).offset(y = (-68).dp)) {
            val balloonWidth = 290.dp
            Box(modifier = Modifier.width(balloonWidth)) {
                Surface(
                    modifier = Modifier
                        .size(balloonWidth, 62.dp)
                        .align(Alignment.BottomCenter)
                        .background(colorResource(R.color.commonDefaultBg), RoundedCornerShape(8.dp)),
                    shape = RoundedCornerShape(4.dp)
                ) {
                    BookcaseTutorialRow()
                }
                // Aligned to the balloon's bottom-end corner and nudged 6 dp left. It is drawn
                // after the surface, so it overlaps it.
                Image(
                    painter = painterResource(2131231333),
                    contentDescription = null,
                    modifier = Modifier.offset(x = (-6).dp).align(Alignment.BottomEnd)
                )
            }
            // Balloon tip pointing down at the cut-out
            Image(
                painter = painterResource(R.drawable.notice_balloon_tip_down_white),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(16.dp, 10.dp)
                    .offset(y = (-2).dp),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Hands the shared RoundRectDrawer to a Canvas that fills the given modifier's bounds.
 */
@Composable
fun BalloonBackdrop(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier.fillMaxSize(), onDraw = RoundRectDrawer.instance)
}
