package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.StyledText
import com.kodansha.kmanga.R
import kotlin.jvm.internal.Lambda

internal object ButtonLabelLambda :
    Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips emitting the label when the change flags masked with 0x51 equal 16 and the
        // composer reports it can skip.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Renders the common cancel string. The remaining arguments are passed as constants,
            // with the composer and three int flags last.
            StyledText(
                stringResource(R.string.common_dialog_cancel, composer),
                null,
                0L,
                0L,
                null,
                FontWeight.Bold,
                null,
                MaterialTheme.c(composer).k.a.h,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                0,
                130910,
            )
        }
    }
}
