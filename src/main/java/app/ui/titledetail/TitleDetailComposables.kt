/*
 * Draws the scrolling title-detail body from the view model's combined LiveData, converted to
 * Compose state. Nothing is shown until a TitleDetailPrimaryData value arrives. After that, a
 * column lays out the title name, the clickable author text, the introduction and the genre tags,
 * separated by spacers. Author and genre clicks are passed straight to the caller's lambdas.
 */
package app.ui.titledetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.collections.IterableUtils
import app.titledetail.GenreList
import com.calvotor.mage2.generated.model.Genre
import app.titledetail2.TitleDetailComposeLambda
import app.titledetail2.TitleIdLambda
import app.ui.components.StyledText
import app.viewmodel.TitleDetailPrimaryData
import app.viewmodel.TitleDetailViewModel2
import com.kodansha.kmanga.R

@Composable
fun TitleDetailContent(
    viewModel: TitleDetailViewModel2,
    onClickAuthorName: TitleIdLambda,
    onClickGenreTag: TitleDetailComposeLambda,
    modifier: Modifier,
) {
    // The scroll state is remembered across recompositions, so each LiveData update keeps the
    // reader's scroll position.
    val scrollState = rememberScrollState()
    // observeAsState starts as null before the first emission. Null, or a value of any other type,
    // leaves the screen empty.
    val titleDetailResources by viewModel.combinedLiveData.observeAsState()

    (titleDetailResources as TitleDetailPrimaryData?)?.let {
        Column(modifier = modifier.verticalScroll(scrollState)) {
            Spacer(modifier = Modifier.padding(top = 24.dp))
            StyledText(
                it.title.titleName,
                Modifier.padding(horizontal = 16.dp),
                colorResource(R.color.titleDetailTitleName),
                16.sp,
                null,
                FontWeight.Bold
            )
            Spacer(modifier = Modifier.padding(top = 8.dp))
            // clickable comes before padding in the chain, so the padded area around the author
            // text also takes taps.
            StyledText(
                it.title.authorText,
                Modifier.clickable { onClickAuthorName() }.padding(horizontal = 16.dp),
                colorResource(R.color.defaultTextBlack),
                12.sp,
                null,
                FontWeight.Bold
            )
            Spacer(modifier = Modifier.padding(top = 8.dp))
            StyledText(
                it.title.introductionText,
                Modifier.padding(horizontal = 16.dp),
                colorResource(R.color.textLessFocus),
                12.sp
            )
            // filterIsInstance keeps only Genre elements, dropping nulls and anything else.
            // GenreList gets a fresh Modifier rather than the caller's.
            GenreList(it.genreList.filterIsInstance<Genre>(), onClickGenreTag, Modifier)
            // The trailing 64dp spacer leaves empty room below the genre list at the end of the
            // scroll.
            Spacer(modifier = Modifier.padding(top = 64.dp))
        }
    }
}
