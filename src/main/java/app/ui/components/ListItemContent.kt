/*
 * Renders one of three list or text-field fragments, chosen by a mode fixed at construction. The
 * fields are untyped, and each mode casts them to what it needs. Mode 0 is a text-field decoration
 * that shows a placeholder. Mode 1 is a title header with a thin divider. Any other mode is a
 * release-date sort bar driven by a ComicListViewModel. A mode paired with the wrong argument
 * types throws ClassCastException when Content runs.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.kodansha.kmanga.R

import app.comic.model.ContentKind
import app.comiclist.ComicListViewModel
import app.storage.BadgeTypeMapper
import app.bookshelf.TitleHeader
import app.bookshelf.SortBar
import app.bookshelf.TitleActionLambda
import app.errors.CommentStateException

class ListItemContent {
    private val mode: Int
    private val label: Any
    private val secondary: Any?
    private val flags: Int
    /**
     * Holds a TextStyle in mode 0 and a Modifier in the other modes.
     */
    private val style: Any?

    constructor(label: Any, secondary: Any?, flags: Int, modifier: Modifier, mode: Int) {
        this.mode = mode
        this.label = label
        this.secondary = secondary
        this.flags = flags
        // The modifier is kept in the style field, and modes other than 0 read it back from there.
        this.style = modifier
    }

    /**
     * Always selects mode 0: label is the current text, secondary is the placeholder, and style is
     * the base text style.
     */
    constructor(label: String, secondary: String, style: TextStyle, flags: Int) {
        this.mode = 0
        this.label = label
        this.secondary = secondary
        this.style = style
        this.flags = flags
    }

    @Composable
    fun Content(argument: Any?) {
        when (mode) {
            0 -> {
                // Shows the placeholder text while the field is empty
                val innerTextField = argument as @Composable () -> Unit
                // The placeholder appears only while the current text is empty, recoloured to
                // textLessFocus from the given style.
                if ((label as String).length == 0) {
                    val defaultTextStyle =
                        (style as TextStyle).copy(color = colorResource(id = R.color.textLessFocus))
                    StyledText(
                        text = secondary as String,
                        style = defaultTextStyle
                    )
                }
                // innerTextField is called in every case, so the editable field is always
                // composed, with or without the placeholder.
                innerTextField()
            }
            1 -> {
                TitleHeader(
                    titleName = label as String,
                    authorText = secondary as String,
                    Modifier
                )
                Divider(
                    modifier = (style as Modifier)
                        .fillMaxWidth()
                        .height(1.dp),
                    color = colorResource(id = R.color.listSeparator)
                )
            }
            else -> {
                // Sticky header showing the current release date sort order
                val viewModel = secondary as ComicListViewModel
                // The page index selects a ContentKind, and its ordinal picks between episode sort
                // (0) and comic sort (1); any other ordinal throws CommentStateException.
                val sortResId = when (ContentKind.values()[viewModel.getPage()].ordinal) {
                    0 -> {
                        when (
                            BadgeTypeMapper.values(2)[
                                viewModel.episodeSort.value.ordinal
                            ]
                        ) {
                            // The sort's ordinal indexes the BadgeTypeMapper values; entry 1 gives
                            // the descending string, entry 2 the ascending one, and anything else
                            // gives null.
                            1 -> R.string.bookshelf_sort_episode_release_date_desc
                            2 -> R.string.bookshelf_sort_episode_release_date_asc
                            else -> null
                        }
                    }
                    1 -> {
                        when (
                            BadgeTypeMapper.values(2)[
                                viewModel.comicSort.value.ordinal
                            ]
                        ) {
                            1 -> R.string.bookshelf_sort_comic_release_date_desc
                            2 -> R.string.bookshelf_sort_comic_release_date_asc
                            else -> null
                        }
                    }
                    else -> throw CommentStateException(0)
                }

                // sortResId!! throws when the mapped entry was neither 1 nor 2.
                SortBar(
                    onClickSort = { (label as TitleActionLambda).invoke() },
                    sortResId = sortResId!!
                )
                // This divider is 2dp, against 1dp under the title header.
                Divider(
                    modifier = (style as Modifier)
                        .fillMaxWidth()
                        .height(2.dp),
                    color = colorResource(id = R.color.listSeparator)
                )
            }
        }
    }
}
