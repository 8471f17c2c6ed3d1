/*
 * Builds the table of contents as a Compose list inside a BottomSheetDialog. The host sets
 * comicContents and currentPageNum before the dialog is created. Content reads them as plain
 * properties rather than Compose state, so a change made after the sheet is shown does not redraw
 * it.
 */
package app.viewer

import android.app.Dialog
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import app.callback2.IndexedAction
import com.calvotor.mage2.generated.model.ComicContents
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The comic viewer's table of contents, a bottom sheet. Choosing a chapter posts its page index
 * under "viewer_table_of_contents_modal_request_key" and closes the sheet.
 */
class ViewerDialog : DialogFragment() {

    var comicContents: Array<ComicContents> = emptyArray()

    /** The page being read; the chapter that holds it is shown in bold. */
    var currentPageNum: Int = 0

    var advertisementCount: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext()).apply {
            setContentView(ComposeView(requireContext()).apply { setContent { Content(Modifier) } })
        }

    /**
     * dismissAllowingStateLoss still closes the sheet after the host has saved its state, where
     * dismiss would throw.
     */
    fun closeDialog() {
        dismissAllowingStateLoss()
    }

    @Composable
    fun Content(modifier: Modifier) {
        // This assumes the chapters are sorted by ascending index. With indexes 0, 10 and 25 and
        // page 12, the chapter at 10 is chosen; if every index is above the page, the result is
        // null and no row is bold.
        val current = comicContents.lastOrNull { it.index <= currentPageNum }
        LazyColumn(modifier = modifier.fillMaxWidth().background(Color.White)) {
            // Rows are compared by identity with current, so only that one object is bold even if
            // another chapter is equal to it.
            itemsIndexed(comicContents) { _, contents ->
                Text(
                    text = contents.chapterText,
                    fontSize = 14.sp,
                    fontWeight = if (contents === current) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { IndexedAction(contents.index, this@ViewerDialog).invoke() }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                )
                Divider()
            }
        }
    }
}
