/*
 * Wraps either the views of a layout with an icon image and a notification text, built by bind as
 * kind 3, or a database with objects made from it, built as kind 0. getRoot casts value to
 * ConstraintLayout, so it works only when value holds one.
 */
package app.viewer3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.util.date.DateConverter
import com.kodansha.kmanga.R
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl

class NotificationBinding : ViewBinding {
    // Selects which of the merged roles this instance serves.
    @JvmField
    val kind: Int

    @JvmField
    val value: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val callbackOrHost: Any?

    public companion object {
        @JvmStatic
        public fun bind(view: View): NotificationBinding {
            // id names the view reported if a lookup fails: iconImage until the image is found,
            // then notificationText.
            var id: Int = R.id.iconImage
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.iconImage) as ImageView?
            if (imageView != null) {
                id = R.id.notificationText
                val textView = ViewBindings.findChildViewById<View>(view, R.id.notificationText) as TextView?
                if (textView != null) {
                    // Kind 3 stores the root, image and text in value, extra and callbackOrHost,
                    // in that order.
                    return NotificationBinding(3, view as ConstraintLayout, imageView, textView)
                }
            }
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    constructor(kind: Int, value: Any?, extra: Any?, callbackOrHost: Any?) {
        this.kind = kind
        this.value = value
        this.extra = extra
        this.callbackOrHost = callbackOrHost
    }

    constructor(db: ParametersDatabase_Impl) {
        kind = 0
        extra = DateConverter()
        value = db
        // this is passed here before callbackOrHost is assigned, and the created object is not
        // stored.
        DatabaseCallback(this, db, 3)
        callbackOrHost = DatabaseStatement(db, 12)
    }

    override fun getRoot(): View {
        val root: ConstraintLayout = value as ConstraintLayout
        return root
    }
}
