/*
 * Puts two composable calls behind one object, picked by kind, and casts the untyped content and
 * callback to the shape the chosen call needs.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comic.model.PeriodUnit
import age.verification.DatePickerField
import app.purchase.SwitchLambda

class DispatchLambda(
    private val kind: Int,
    private val title: String,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val content: Any?,
    private val callback: Any?,
) {
    @Composable
    operator fun invoke() {
        // Kind 0 draws PageLoading; any other kind draws DatePickerField, and a content or
        // callback of the wrong type fails with ClassCastException at composition.
        when (kind) {
            0 -> PageLoading(
                title,
                content as () -> Unit,
                modifier,
                enabled,
                callback as (Boolean?, Boolean?) -> Unit,
            )
            else -> DatePickerField(
                title,
                content as PeriodUnit,
                enabled,
                { (callback as SwitchLambda).invoke(it) },
                modifier,
            )
        }
    }
}
