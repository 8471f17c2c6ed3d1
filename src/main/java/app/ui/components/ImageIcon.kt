package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.calvotor.mage2.R

/**
 * The badge of a title's magazine category: only categories 1 (original) and 47 (light novel)
 * have an image; any other category draws nothing.
 */
@Composable
fun ImageIcon(magazineCategory: Int, description: String?, modifier: Modifier = Modifier) {
    when (magazineCategory) {
        1 -> Image(
            painterResource(R.drawable.badge_original_large),
            description,
            modifier.semantics(mergeDescendants = false, properties = { SemanticsLambda.magazineTag(this) }),
        )
        47 -> Image(
            painterResource(R.drawable.badge_light_novel_large),
            description,
            modifier.semantics(mergeDescendants = false, properties = { SemanticsLambda.lightNovelTag(this) }),
        )
    }
}
