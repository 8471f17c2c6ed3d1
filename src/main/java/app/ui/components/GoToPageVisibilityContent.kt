/*
 * Draws a 32dp circular icon button at the bottom centre of the available area, with its icon
 * taken from BackTopIconLambda.variantThree. Clicking it runs ActionLambda kind 27 with the
 * coroutine scope and scroll state passed in.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

import app.ui.actions.ActionLambda
import kotlinx.coroutines.CoroutineScope

// Content of the AnimatedVisibility holding the go-to-page head button
class GoToPageVisibilityContent(
    private val modifier: Modifier,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState
) {

    /**
     * Declared as an AnimatedVisibilityScope extension, so it can only be called from inside that
     * scope's content lambda.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The caller's modifier is extended to fill the area, and 10dp of bottom padding keeps the
        // button off the edge.
        val itemModifier = modifier
            .fillMaxSize()
            .padding(bottom = 10.dp)

        Box(
            modifier = itemModifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            // clip comes before background, so the rectangular background is painted inside the
            // circle; with the order reversed, a square would show.
            IconButton(
                onClick = ActionLambda(27, coroutineScope, scrollState),
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .background(
                        color = colorResource(id = R.color.commonGoToPageHeadButtonBg),
                        shape = RectangleShape
                    ),
                content = BackTopIconLambda.variantThree.content
            )
        }
    }
}
