/*
 * Converts an untyped value into the argument a callback expects, choosing the conversion by
 * caseIndex. Cases 0 to 4 pass the height of a LayoutCoordinates' size. Cases 5 and 6 pass a
 * GetEpisodeCommentLikeResponse's likeStatus. Any other index passes the value unchanged. Cases 0
 * to 6 return Unit, while the else branch returns the callback's result as a string.
 */
package app.titledetail

import androidx.compose.ui.layout.LayoutCoordinates
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikeResponse

class ValueCallbackMapper(private val caseIndex: Int, private val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(selectedArray: Any?): Any? {
            return when(caseIndex) {
        0 -> {
            // The size is an IntSize in pixels, so a layout measuring 1080 by 200 passes 200.
            val coordinates = (selectedArray as LayoutCoordinates).size.height
            callback(coordinates)
            Unit
        }
                1 -> {
                    val coordinates = (selectedArray as LayoutCoordinates).size.height
                    callback(coordinates)
                    Unit
                }
                2 -> {
                    val coordinates = (selectedArray as LayoutCoordinates).size.height
                    callback(coordinates)
                    Unit
                }
                3 -> {
                    val coordinates = (selectedArray as LayoutCoordinates).size.height
                    callback(coordinates)
                    Unit
                }
                4 -> {
                    val coordinates = (selectedArray as LayoutCoordinates).size.height
                    callback(coordinates)
                    Unit
                }
                5 -> {
                    // A null response returns Unit without calling the callback, while a non-null
                    // value of another type throws ClassCastException.
                    val likeStatus = (selectedArray as GetEpisodeCommentLikeResponse? ?: return Unit).likeStatus
                    callback(likeStatus)
                    Unit
                }
                6 -> {
                    val likeStatus = (selectedArray as GetEpisodeCommentLikeResponse? ?: return Unit).likeStatus
                    callback(likeStatus)
                    Unit
                }
                else -> {
                    val result = selectedArray
                    // A null result from the callback becomes the string "null".
                    callback.invoke(result).toString()
                }
            }
    }
}
