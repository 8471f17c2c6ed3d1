/*
 * Hosts the age check screen in a ComposeView backed by a DateInputViewModel scoped to this
 * fragment. A tap on a field goes through onClickedDatePicker to SwitchLambda. Picked values come
 * back as fragment results, with one request key per unit, and are forwarded to dateChanged. A
 * result from the network-error dialog closes the whole activity.
 */
package age.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.comic.model.PeriodUnit
import app.purchase.SwitchLambda
import app.viewmodel.DateInputViewModel

class AgeVerificationFragment : Fragment() {
    val viewModel by viewModels<DateInputViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Any result under this key finishes the hosting activity, and its bundle is ignored.
        setFragmentResultListener("request_key_network_error_dialog") { _, _ -> activity?.finish() }
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AgeVerificationScreen(
                    viewModel = viewModel,
                    onClickedPicker = ::onClickedDatePicker,
                    onClickedSubmit = viewModel::onClickedSubmit
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A result without a "DATE_NAME" string is dropped. Otherwise the string is passed on with
        // YEAR here and MONTH below, so the view model knows which value changed.
        setFragmentResultListener("request_key_birth_year") { _, bundle ->
            bundle.getString("DATE_NAME")?.let {
                viewModel.dateChanged(it, PeriodUnit.YEAR)
            }
        }
        setFragmentResultListener("request_key_birth_month") { _, bundle ->
            bundle.getString("DATE_NAME")?.let {
                viewModel.dateChanged(it, PeriodUnit.MONTH)
            }
        }
    }

    private fun onClickedDatePicker(unit: PeriodUnit) {
        // A new SwitchLambda is built from this fragment and 24 on every tap, then invoked with
        // the tapped unit.
        SwitchLambda(this, 24).invoke(unit)
    }
}
