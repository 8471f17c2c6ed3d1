package app.viewer.lastpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.calvotor.mage2.R

/** The trial last page's read-again label: the page to read again from, of all the pages. */
@Composable
fun PickerDialog(totalPages: Int, pageNumber: Int) {
    StyledText(
        text = stringResource(id = R.string.viewer_last_page_read_again_button, pageNumber, totalPages),
        color = colorResource(id = R.color.commonDefaultButtonText),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
