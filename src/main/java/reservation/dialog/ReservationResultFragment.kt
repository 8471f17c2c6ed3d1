/*
 * Shows one of four reservation result dialogs, chosen by a result type string that a
 * ReservationDialogArgumentProvider supplies lazily. onCreateView first sets viewModel in this
 * fragment's scope and statusViewModel in a store owner tied to the title id. It then builds a
 * ComposeView whose content is ReservationDialogSections with the matching section index. The
 * title id, comic id, label and the positive, negative and dismiss actions each come from another
 * ReservationDialogArgumentProvider, told apart by its index number.
 */
package reservation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.dialog.BaseDialogFragment
import app.util.helpers.AppUtils
import app.viewmodel.DetailViewModel
import app.viewmodel.DetailViewModelFactory
import app.viewmodel.TitleDetailViewModel2 as TitleDetailViewModel
import app.viewmodel.TitleViewModelFactory
import com.calvotor.mage2.app.MageApplication

class ReservationResultFragment : BaseDialogFragment() {

    lateinit var viewModel: DetailViewModel

    lateinit var statusViewModel: TitleDetailViewModel

    /**
     * This is a delegated property; onCreateView casts its value to String, so any other type
     * throws ClassCastException there.
     */
    private val resultType by AppUtils.createUnsafeLazy(ReservationDialogArgumentProvider(this, 1))

    private val titleIdLazy = AppUtils.createUnsafeLazy(ReservationDialogArgumentProvider(this, 6))

    private val comicIdLazy = AppUtils.createUnsafeLazy(ReservationDialogArgumentProvider(this, 0))

    val labelLazy = AppUtils.createUnsafeLazy(ReservationDialogArgumentProvider(this, 5))

    val positiveAction = ReservationDialogArgumentProvider(this, 3)

    val negativeAction = ReservationDialogArgumentProvider(this, 4)

    val dismissAction = ReservationDialogArgumentProvider(this, 2)

    /**
     * Each read converts the lazy's value from a Number to an Int, so the provider must yield a
     * number or the cast throws.
     */
    private val titleId: Int
        get() = (titleIdLazy.value as Number).toInt()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // This view model is scoped to this fragment, unlike statusViewModel below.
        viewModel = ViewModelProvider(
            this,
            DetailViewModelFactory()
        ).get(DetailViewModel::class.java)

        // The title view model is shared through a store owner keyed by the title id.
        val owner: ViewModelStoreOwner = TitleDetailViewModel.getViewModelStoreOwner(titleId)
        val application = MageApplication.getInstance()
        // The factory is used only when the owner's store has no TitleDetailViewModel yet; later
        // dialogs for the same title get the existing one.
        statusViewModel = ViewModelProvider(
            owner,
            TitleViewModelFactory(titleId, application)
        ).get(TitleDetailViewModel::class.java)

        // Unknown result types show no dialog content.
        return when (resultType as String) {
            "reservation_complete" -> ComposeView(requireContext()).apply {
                // Section indexes follow the order of the cases, from 0 for "reservation_complete"
                // to 3 for "reservation_out_of_time_error". Each view creates its
                // ReservationDialogSections inside setContent.
                setContent { ReservationDialogSections(this@ReservationResultFragment, 0)() }
            }
            "reservation_cancel_confirm" -> ComposeView(requireContext()).apply {
                setContent { ReservationDialogSections(this@ReservationResultFragment, 1)() }
            }
            "reservation_cancel_complete" -> ComposeView(requireContext()).apply {
                setContent { ReservationDialogSections(this@ReservationResultFragment, 2)() }
            }
            "reservation_out_of_time_error" -> ComposeView(requireContext()).apply {
                setContent { ReservationDialogSections(this@ReservationResultFragment, 3)() }
            }
            else -> null
        }
    }

    // region E. ヘルパー・ユーティリティ
    fun getComicId(): Int = (comicIdLazy.value as Number).toInt()
}
