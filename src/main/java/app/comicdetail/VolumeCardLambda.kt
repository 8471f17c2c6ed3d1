/*
 * Stores the seven arguments of a ComicDetailScreen call, including the TitleDetailViewModel2 and
 * the Modifier, so that the screen can be composed again by calling invoke with a Composer. The
 * stored changed flags, with bit 1 set, replace the Int passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.comicdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.viewmodel.TitleDetailViewModel2

internal class VolumeCardLambda(
    @JvmField
    val onBackClick: CarouselCallbackLambda,
    @JvmField
    val onLoadClick: CarouselCallbackLambda,
    @JvmField
    val onItemClick: VolumeActionLambda,
    @JvmField
    val onRetry: CarouselCallbackLambda,
    @JvmField
    val onNextClick: VolumeActionLambda,
    @JvmField
    val viewModel: TitleDetailViewModel2,
    @JvmField
    val modifier: Modifier,
    @JvmField
    val changed: Int,
    // Selects the variant; every variant makes the same call.
    @JvmField
    val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        arg1: Composer,
        arg2: Int
    ) {
        (content as (Composer, Int) -> Unit).invoke(arg1, updateChangedFlags(changed or 1))
    }

    /**
     * The five callbacks go in the order the constructor takes them, followed by viewModel and
     * then modifier.
     */
    private val content: @Composable () -> Unit = {
        ComicDetailScreen(onBackClick, onLoadClick, onItemClick, onRetry, onNextClick, viewModel, modifier)
    }
}
