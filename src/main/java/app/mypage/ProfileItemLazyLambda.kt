package app.mypage

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.NavigationActions
import app.ui.components.StyledText
import app.ui.modifier.clickableAction
import com.calvotor.mage2.R

/**
 * My Page's first row: the entry to the profile, opened by [onHeaderClick]. [headerState] is the
 * flag that My Page's loads are running and [loadingState] whether the user is logged in.
 */
class ProfileItemLazyLambda(
    private val onHeaderClick: NavigationActions,
    private val headerState: State<Boolean?>,
    private val loadingState: State<Boolean?>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StyledText(
            stringResource(R.string.toolbar_title_profile),
            modifier = Modifier.fillMaxWidth().clickableAction { onHeaderClick() }.padding(16.dp),
        )
    }
}
