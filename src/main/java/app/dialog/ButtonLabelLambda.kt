/*
 * Wraps a composable that draws the bold cancel label inside a row as a plain three-argument
 * function object, so it can be passed where a composable row lambda is expected; invoke forwards
 * its scope, composer and change flags unchanged to the stored content.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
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
        // Composable lambdas are called with the composer and the change bitmask after the
        // receiver, which is the shape this cast assumes.
        @Suppress("UNCHECKED_CAST")
        (content as (RowScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }

    // Renders the common cancel string in bold, with the letter spacing of the theme's button
    // style.
    private val content: @Composable RowScope.() -> Unit = {
        StyledText(
            stringResource(R.string.common_dialog_cancel),
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.button.letterSpacing,
        )
    }
}
