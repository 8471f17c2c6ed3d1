/*
 * Handles values for LogoutFragment, and the kind picks the action. Kind 0 shows a yes/no logout
 * confirm dialog for a user id. Kind 1 fills the device list, kind 2 shows a balance string, and
 * kind 3 stores consent data in the content view model. Any other kind restarts from
 * SplashActivity once an account is loaded. Kind 1 wires each device row's logout click back into
 * kind 0, so a tap in the list opens the confirm dialog.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.LogoutDeviceAdapter
import app.comic.model.ConsentResponse
import app.dialog.DialogFactory
import app.dialog.DialogType
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import app.state.Resource
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.Device
import com.calvotor.mage2.ui.common.activities.SplashActivity
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView

class ShopFragmentCallback(
    private val fragment: LogoutFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value is cast without a check, so each kind must get its expected type or it
                // throws ClassCastException.
                val userId = value as Int
                val args = Bundle()
                // The user id is put in the dialog's args under user_id, next to the request key
                // request_key_logout_confirm_dialog.
                args.putInt("user_id", userId)
                val dialog = DialogFactory.newResDialog(
                    R.string.common_dialog_title_confirm,
                    R.string.logout_dialog_message_confirm,
                    true,
                    DialogType.DIALOG_YES_NO,
                    args,
                    "request_key_logout_confirm_dialog"
                )
                fragment.dialogHost?.showDialog(dialog)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val account = value as List<Device>
                val binding = fragment.binding!!
                val recyclerView = binding.helper as ContentFitRecyclerView

                // The adapter gets the view model's userId along with the device list.
                val adapter = LogoutDeviceAdapter(account, fragment.viewModel.userId)
                adapter.onLogoutClickListener = ShopFragmentCallback(fragment, 0)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(fragment.context)
                recyclerView.setHasFixedSize(true)
                // The list is made visible only after its adapter and layout manager are set.
                recyclerView.visibility = View.VISIBLE
            }

            2 -> {
                val balance = value as String
                val balanceTextView = fragment.binding!!.store as TextView
                balanceTextView.text = balance
            }

            3 -> {
                val consentData = value as ConsentResponse
                fragment.viewModel.contentViewModel.repository = consentData
            }

            else -> {
                // Only the reloaded account goes on; the load's other states wait.
                val loggedOutUser = (value as Resource<*>).data as Account? ?: return
                // requireContext throws if the fragment is no longer attached.
                val context = fragment.requireContext()

                val intent = Intent(context, SplashActivity::class.java)
                // The order is fixed: SplashActivity starts first, then the current activity
                // finishes, then the session resets.
                fragment.startActivity(intent)

                fragment.activity?.finish()

                MageApplication.getInstance().session.reset()
            }
        }
    }
}
