/*
 * Stores a value built from two untyped arguments into the shared state: kinds 0 and 1 keep the
 * first number as a Float, and any other kind wraps the second argument, a Bitmap, as an
 * ImageBitmap.
 */
package app.titledetail

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap

class StateValueSetterLambda(
    val state: MutableState<Any?>,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0, 1 -> {
                val leftValue: Number = p1 as Number
                (p2 as Number).toFloat()
                state.value = leftValue.toFloat()
            }

            else -> {
                p1 as String
                val bitmap: Bitmap = p2 as Bitmap
                state.value = bitmap.asImageBitmap()
            }
        }
    }
}
