package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The go-to-top button over a lazy list: a tap scrolls the list back to its first item. */
@Composable
fun LazyListIndicatorContent(modifier: Modifier, coroutineScope: CoroutineScope, state: LazyListState) {
    GoToTopButton(modifier) { coroutineScope.launch { state.animateScrollToItem(0) } }
}

/** The go-to-top button over a lazy grid: a tap scrolls the grid back to its first item. */
@Composable
fun LazyGridIndicatorContent(modifier: Modifier, coroutineScope: CoroutineScope, state: LazyGridState) {
    GoToTopButton(modifier) { coroutineScope.launch { state.animateScrollToItem(0) } }
}

/** The round head button of GoToPageVisibilityContent, 10dp above the bottom of the area. */
@Composable
private fun GoToTopButton(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier = modifier.fillMaxSize().padding(bottom = 10.dp), contentAlignment = Alignment.BottomCenter) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp)
                .background(color = colorResource(id = R.color.commonGoToPageHeadButtonBg), shape = RectangleShape),
            content = BackTopIconLambda.variantThree.content,
        )
    }
}
