package app.titledetail

import app.titledetail2.TitleDetailAction
import app.titledetail2.TitleDetailClickHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

class TitleDetailContent(
    private val title: Title,
    private val scrollState: ScrollState,
    private val onBack: TitleDetailClickHandler,
    private val onShare: TitleDetailAction,
    private val changed: Int,
    private val modifier: Modifier,
    private val updateFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Every call reuses the captured title, scroll state and callbacks. The incoming flags
        // argument is ignored, and bit 0 is always set on updateFlags before passing it on.
        TitleTopBar(
            title, scrollState, onBack, onShare, changed, modifier, composer,
            RecomposeScopeImplKt.a(updateFlags or 1),
        )
    }
}
