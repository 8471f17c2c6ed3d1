package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.purchase.ConsentManager
import app.purchase.LegalHelper
import com.calvotor.mage2.ui.common.activities.FirstPageActivity

/**
 * The last first-run step where the ad consent is asked: shows the consent form over an empty
 * screen, then moves on to MainActivity. If the form cannot be shown, a retry dialog is offered.
 */
class ConsentFormFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        ConsentManager.showConsentForm(
            activity,
            {
                LegalHelper.startMainActivity(activity)
                activity.finish()
            },
            {
                (activity as? FirstPageActivity)?.showDialog(ConsentManager.buildRetryDialog(activity))
            }
        )
    }
}
