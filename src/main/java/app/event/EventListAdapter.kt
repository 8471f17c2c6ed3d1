/*
 * Shows events in a RecyclerView using the items held by BaseListAdapter. Creating a row inflates
 * event_list_item and checks five required child views one after another, and the first missing
 * one is reported by resource name. Binding a row clears and reloads the thumbnail, sets the name
 * and description, and forwards taps on the row layout to eventClickHandler.
 */
package app.event

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks2.BaseListAdapter
import app.imageload.ImageUtils
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.EventListItemBinding
import com.calvotor.mage2.generated.model.EventInfo

class EventListAdapter : BaseListAdapter() {
    /**
     * This must be set before binding any event that has a thumbnail URL, because the load uses it
     * with !!.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var eventClickHandler: ((EventInfo) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? EventViewHolder)?.let { viewHolder ->
            val event = items[position] as EventInfo
            // Clearing first stops a recycled row from showing the previous event's picture when
            // this event has no thumbnail URL.
            viewHolder.binding.eventThumb.setImageDrawable(null)
            event.thumbnailImageUrl?.let { imageUrl ->
                ImageUtils.loadImage(
                    lifecycleOwner!!,
                    viewHolder.binding.eventThumb,
                    imageUrl
                )
            }
            viewHolder.binding.apply {
                eventName.text = event.name
                eventDescription.text = event.description

                eventLayout.setOnClickListener {
                    eventClickHandler?.invoke(event)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHelpers.inflate(parent, R.layout.event_list_item, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.bottomSpace
        val bottomSpace: View? = ViewBindings.findChildViewById(view, R.id.bottomSpace)
        if (bottomSpace != null) {
            // missingId moves ahead before each lookup, so the final throw names the view that
            // failed. For example, if eventName is absent, missingId holds R.id.eventName.
            missingId = R.id.eventDescription
            val eventDescription: TextView? = ViewBindings.findChildViewById(view, R.id.eventDescription)
            if (eventDescription != null) {
                missingId = R.id.eventDivider
                val eventDivider: View? = ViewBindings.findChildViewById(view, R.id.eventDivider)
                if (eventDivider != null) {
                    // The root must be a ConstraintLayout, or this cast throws before the
                    // remaining views are checked.
                    val layout = view as ConstraintLayout
                    missingId = R.id.eventName
                    val eventName: TextView? = ViewBindings.findChildViewById(view, R.id.eventName)
                    if (eventName != null) {
                        missingId = R.id.eventThumb
                        val eventThumb: ImageView? = ViewBindings.findChildViewById(view, R.id.eventThumb)
                        if (eventThumb != null) {
                            return EventViewHolder(EventListItemBinding.bind(layout))
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
