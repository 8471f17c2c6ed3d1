package app.callbacks2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the logged-in devices: the device's name and its log-out button. */
class LogoutDeviceViewHolder(view: View, val logoutButton: TextView, val deviceNameText: TextView) :
    RecyclerView.ViewHolder(view)
