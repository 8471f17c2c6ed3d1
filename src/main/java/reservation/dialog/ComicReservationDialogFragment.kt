/*
 * Hosts the comic reservation dialog as a Compose view and records analytics when it opens. Its
 * data comes from a ComicReservationDataLambda in variant 0, read through getReservationData, and
 * a second instance in variant 1 logs a close event and then closes the dialog. onCreateView sets
 * viewModel before it builds the view. onViewCreated runs after it and picks a screen id and an
 * open event from the caller screen's index.
 */
package reservation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.callback2.MultiActionHandler
import app.dialog.BaseDialogFragment
import app.enums.AnalyticsEvent
import app.storage.BadgeTypeMapper
import app.util.helpers.AppUtils
import app.viewmodel.DetailViewModel
import app.viewmodel.DetailViewModelFactory
import com.calvotor.mage2.model.entity.ComicReservationDialogData

class ComicReservationDialogFragment : BaseDialogFragment() {

    /**
     * With variant 0, the lambda parses the arguments and throws IllegalArgumentException when
     * they or the data are missing.
     */
    private val reservationDataLazy = AppUtils.createUnsafeLazy(ComicReservationDataLambda(this, 0))

    /**
     * ViewModel
     */
    lateinit var viewModel: DetailViewModel

    val callback = MultiActionHandler(this, 11)

    /**
     * With variant 1, the lambda is the close path: it logs the close event that matches the
     * caller screen, then calls closeDialog.
     */
    val closeHandler = ComicReservationDataLambda(this, 1)

    // region B. ライフサイクルメソッド

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit viewModel is assigned here, so reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(
            this,
            DetailViewModelFactory()
        ).get(DetailViewModel::class.java)
        return ComposeView(requireContext()).apply {
            // The reserve button hands the dialog's data to callback (the price it passes is in
            // the data too); close and an outside tap go to closeHandler.
            setContent {
                ComicReservationDialog(getReservationData(), { callback(getReservationData()) }, { closeHandler() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each caller index pairs a screen id with its open event, and each event carries the
        // title and volume. For index 1, trackScreen gets 66 and TITLEDETAIL_COMIC_ALL_RES_DIALOG
        // is logged. An index outside 0 to 2 logs nothing here, whereas the close path throws on
        // it.
        when (BadgeTypeMapper.toIndex(getReservationData().callerScreen)) {
            0 -> {
                trackScreen(65)
                logEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_RES_DIALOG,
                    mapOf(
                        Pair(
                            "title",
                            getReservationData().titleId
                        ),
                        Pair(
                            "volume",
                            getReservationData().volume
                        )
                    )
                )
            }
            1 -> {
                trackScreen(66)
                logEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_ALL_RES_DIALOG,
                    mapOf(
                        Pair(
                            "title",
                            getReservationData().titleId
                        ),
                        Pair(
                            "volume",
                            getReservationData().volume
                        )
                    )
                )
            }
            2 -> {
                trackScreen(67)
                logEvent(
                    AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_RES_DIALOG,
                    mapOf(
                        Pair(
                            "title",
                            getReservationData().titleId
                        ),
                        Pair(
                            "volume",
                            getReservationData().volume
                        )
                    )
                )
            }
        }
    }

    /**
     * Each call goes through reservationDataLazy. The cast holds because the variant 0 lambda
     * either returns the data or throws.
     */
    fun getReservationData(): ComicReservationDialogData =
        reservationDataLazy.value as ComicReservationDialogData
}
