/*
 * Lists devices one row each, with a logout button that passes the row's user id to a settable
 * callback. A row whose user id equals currentUserId shows a localized current-device label
 * instead of its device name.
 */
package app.callbacks2

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Device
import app.settings.ShopFragmentCallback

class LogoutDeviceAdapter(
    private val devices: List<Device>,
    private val currentUserId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at click time, so it may be set or replaced after rows are bound; while it is null,
     * clicks do nothing.
     */
    var onLogoutClickListener: ShopFragmentCallback? = null

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses this one layout and viewType is ignored; missingId tracks the next child
        // to check, so the exception names the first absent view.
        val view = ViewHelpers.inflate(parent, R.layout.logout_device_list_item, parent, false)
        var missingId = R.id.logoutButton
        val logoutButton = ViewBindings.findChildViewById<TextView>(view, R.id.logoutButton)
        if (logoutButton != null) {
            missingId = R.id.logoutDeviceName
            val deviceNameText = ViewBindings.findChildViewById<TextView>(view, R.id.logoutDeviceName)
            if (deviceNameText != null) {
                val root = view as ConstraintLayout
                return LogoutDeviceViewHolder(root, logoutButton, deviceNameText)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns LogoutDeviceViewHolder.
        val viewHolder = holder as LogoutDeviceViewHolder

        val device = devices[position]

        // Only userId is compared, so every entry carrying the current user's id gets the label.
        val isCurrentDevice = device.userId == currentUserId
        val deviceName = if (isCurrentDevice)
            viewHolder.itemView.resources.getString(R.string.logout_current_device)
        else
            device.deviceName

        viewHolder.deviceNameText.text = deviceName
        // The handler is read at click time and receives the user id of the device captured at bind.
        viewHolder.logoutButton.setOnClickListener {
            onLogoutClickListener?.invoke(device.userId)
        }
    }
}
