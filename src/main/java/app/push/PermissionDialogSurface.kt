/*
 * Lays out the permission-request body as one centered column: two images and an action button,
 * separated by 24dp spacers, on the default background colour. Tapping the button only calls
 * onClick. The images have no content description of their own, so each element gets its
 * accessibility label from a shared SemanticsLabelSetter instance through a non-merging semantics
 * block.
 */
package app.push

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton2
import com.kodansha.kmanga.R

@Composable
fun PermissionDialogSurface(onClick: () -> Unit, modifier: Modifier) {
    // The caller's modifier is extended with the background, not replaced.
    Surface(modifier = modifier.background(colorResource(R.color.commonDefaultBg), RectangleShape)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // contentDescription is null here because the semantics block below supplies the
            // label.
            Image(
                painter = painterResource(2131231483),
                contentDescription = null,
                modifier = Modifier.semantics(false, SemanticsLabelSetter.LABEL_IMAGE)
            )
            Spacer(Modifier.size(24.dp))
            Image(
                painter = painterResource(2131231484),
                contentDescription = null,
                modifier = Modifier.semantics(false, SemanticsLabelSetter.LABEL_TEXT)
            )
            Spacer(Modifier.size(24.dp))
            // The button has a fixed size of 48dp by 280dp whatever the width of the surface.
            ActionButton2(
                stringResource(R.string.top_pre_notification_permission_dialog_button),
                onClick,
                Modifier.height(48.dp).width(280.dp).semantics(false, SemanticsLabelSetter.LABEL_BUTTON),
                true
            )
            // The spacer after the button adds space below it inside the surface.
            Spacer(Modifier.size(24.dp))
        }
    }
}
