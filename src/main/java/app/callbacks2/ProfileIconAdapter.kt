/*
 * Lists profile icons in a RecyclerView and marks the one whose ID equals selectedIconId.
 * onCreateViewHolder inflates a row and checks its required children in a fixed order before
 * building the holder binding. onBindViewHolder loads the icon image with the fragment's view
 * lifecycle, shows or hides the selection group, and sets a click handler on the image built from
 * this adapter and the icon.
 */
package app.callbacks2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.imageload.ImageUtils
import app.listeners.ClickHandler
import app.settings.ProfileIconListHandler
import app.viewer3.TicketStatusDao_Impl
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.ProfileIconListItemBinding
import com.calvotor.mage2.generated.model.ProfileIcon

class ProfileIconAdapter(
    val fragment:               Fragment,
    val icons:                  List<ProfileIcon>,
    var selectedIconId:         Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until assigned from outside, since this class never sets it.
     */
    var iconClickListener:      ProfileIconListHandler? = null


    // --- start overriding RecyclerView.Adapter -------------------------------------------
    override fun getItemCount(): Int = icons.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = ViewHelpers.inflate(parent, R.layout.profile_icon_list_item, parent, false)

        // id of the child view checked last, reported when it is missing
        var missingId = R.id.activeFrame
        // Each lookup runs only if the previous one succeeded, and missingId is advanced before
        // each, so it names the first child not found. For example, with activeFrame and
        // activeMark present but group absent, missingId ends as R.id.group.
        val activeFrame: View? = ViewBindings.findChildViewById(view, R.id.activeFrame)
        if (activeFrame != null) {
            missingId = R.id.activeMark
            val activeMark: ImageView? = ViewBindings.findChildViewById(view, R.id.activeMark)
            if (activeMark != null) {
                missingId = R.id.group
                val group: Group? = ViewBindings.findChildViewById(view, R.id.group)
                if (group != null) {
                    missingId = R.id.icon
                    val iconView: View? = ViewBindings.findChildViewById(view, R.id.icon)
                    if (iconView != null) {
                        val iconBinding = TicketStatusDao_Impl.bind(iconView)
                        val layout = view as ConstraintLayout
                        return  ProfileIconViewHolder(
                            ProfileIconListItemBinding.bind(layout)
                        )
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileIconViewHolder).let { v ->
            icons[position].let { ic ->
                ImageUtils.loadImage(
                    fragment.viewLifecycleOwner,
                    v.binding.icon.iconImage,
                    ic.iconImageUrl,
                )
                // Only the selected icon shows its group. Changing selectedIconId affects a row
                // only when that row is bound again, because nothing in this class requests a
                // rebind.
                v.binding.group.visibility    = if (ic.iconId == selectedIconId) View.VISIBLE else View.GONE
                // The handler goes on the image view rather than on the whole row.
                v.binding.icon.iconImage.setOnClickListener(ClickHandler(14, this, ic))
            }
        }
    }
    // --- end overriding RecyclerView.Adapter ---------------------------------------------
}
