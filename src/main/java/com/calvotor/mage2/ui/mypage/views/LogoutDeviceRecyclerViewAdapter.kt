/*
 * Shows a fixed list of Device entries, each with a logout button that reports that entry's userId
 * through onLogoutButtonClicked. The row whose userId matches currentUserId shows a string
 * resource in place of its device name. The list is given once in the constructor, so showing
 * other devices needs a new adapter.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.LogoutDeviceListItemBinding
import com.calvotor.mage2.generated.model.Device

class LogoutDeviceRecyclerViewAdapter(private val dataSet: List<Device>, private val currentUserId: Int)
    : RecyclerView.Adapter<LogoutDeviceRecyclerViewAdapter.ViewHolder>() {

    // Keys: DeviceUserId
    var onLogoutButtonClicked: ((deviceUserId: Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = dataSet[position]
        // Only the label differs for the matching row; its logout button is wired the same way as
        // every other row's.
        if (device.userId == currentUserId) {
            holder.deviceName.text = holder.itemView.resources.getString(R.string.logout_current_device)
        } else {
            holder.deviceName.text = device.deviceName
        }
        holder.logoutButton.setOnClickListener {
            // Passes the device's userId, not its position; while the listener is null, a tap does
            // nothing.
            onLogoutButtonClicked?.invoke(device.userId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LogoutDeviceListItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(binding: LogoutDeviceListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val deviceName: TextView = binding.logoutDeviceName
        val logoutButton: TextView = binding.logoutButton
    }
}
