/*
 * Wraps one of two composable entry points, chosen by constructor: an image-confirm dialog built
 * from a ComposeFragment and a painter, or a list item that renders the login section from two
 * NavigationActions. The private constructor fills the fields of the other kind with null or 0, so
 * each method works only on an instance made by its matching constructor.
 */
package app.dialog

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.mypage.loginSection
import app.settings.NavigationActions
import coil.compose.AsyncImagePainter

class ContentLambda private constructor(
    private val kind: Int,
    private val fragment: ComposeFragment?,
    private val imageState: AsyncImagePainter?,
    private val navigation: NavigationActions?,
    private val navigationItem: NavigationActions?,
    private val itemFlags: Int,
) {
    constructor(composeFragment: ComposeFragment, imageState: AsyncImagePainter) : this(
        0, // kind
        composeFragment,
        imageState,
        null, null, 0
    )

    constructor(navigation: NavigationActions, navigationItem: NavigationActions, flags: Int) : this(
        1, // kind
        null, null,
        navigation, navigationItem, flags
    )

    @Composable
    fun invokeDialog(boxScope: BoxWithConstraintsScope) {
        // Throws if this instance came from the navigation constructor, where fragment is null.
        val fragment = this.fragment!!
        val properties = DialogProperties()
        // Keyed on fragment, so the dismiss callback (kind 0) is reused across recompositions and
        // rebuilt only for a different fragment.
        val onDismiss = remember(fragment) { ConfirmActionLambda(fragment, 0) }
        Dialog(
            onDismissRequest = onDismiss,
            properties = properties,
        ) {
            DialogSurfaceContent(
                imageState!!,
                fragment,
            )
        }
    }

    @Composable
    fun invokeItem(scope: LazyItemScope, flags: Int) {
        val combined = (itemFlags shr 6 and 0x7e)
        // Both navigation fields are non-null only with the second constructor; any other instance
        // throws here.
        loginSection(navigation!!, navigationItem!!)
    }
}
