package app.viewer.lastpage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.components.StyledText
import com.calvotor.mage2.R

/** The trial last page's purchase label: the volume's points and the price to pay (its discount where it has one). */
@Composable
fun PickerDialog(totalPages: Int, pageNumber: Int) {
    StyledText(
        text = stringResource(id = R.string.viewer_last_page_read_again_button, pageNumber, totalPages),
        color = colorResource(id = R.color.commonDefaultButtonText),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
