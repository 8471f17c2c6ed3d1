/*
 * Holds a composable lambda whose output depends on an integer variant fixed at construction. The
 * companion object exposes four shared instances, for variants 0 through 3.
 */
package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.kodansha.kmanga.R

class BackTopIconLambda(
    private val variant: Int,
) {

    companion object {
        val variantZero = BackTopIconLambda(0)
        val variantOne = BackTopIconLambda(1)
        val variantTwo = BackTopIconLambda(2)
        val variantThree = BackTopIconLambda(3)
    }

    // Variant 0 draws nothing; the others show the back-to-top arrow.
    val content: @Composable () -> Unit = {
        if (variant != 0) {
            // The icon has no content description, so accessibility services pass over it, and its
            // tint comes from a color resource rather than the theme.
            Icon(
                painter = painterResource(R.drawable.btn_back_top_arrow),
                contentDescription = null,
                tint = colorResource(R.color.commonGoToPageHeadButtonTint),
            )
        }
    }
}
