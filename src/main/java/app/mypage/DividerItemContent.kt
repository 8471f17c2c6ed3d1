/*
 * Supplies a lazy-list item that stacks a 4 dp header border, a MyPageEmptyItem built with a null
 * view model, and a list separator below it.
 */
package app.mypage

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.notice.MyPageEmptyItem
import com.kodansha.kmanga.R

/**
 * Only the top divider sets a height, and the two dividers take different color resources.
 */
val DividerItemContent: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.height(4.dp),
        color = colorResource(R.color.topBlockHeaderBorder),
    )
    MyPageEmptyItem(viewModel = null)
    Divider(
        color = colorResource(R.color.listSeparator),
    )
}
