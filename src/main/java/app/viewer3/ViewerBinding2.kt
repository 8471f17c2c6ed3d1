/*
 * Wraps one of three things, and kind records which. Kind 6, built by bind, holds the root and
 * sync button of a loading-failed layout. Kind 8 holds a title given as a string or as a string
 * resource id. Kind 0 holds a database. resolveTitle reads the kind-8 form, and getRoot needs
 * value to hold a ConstraintLayout.
 */
package app.viewer3

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.kodansha.kmanga.R
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView

class ViewerBinding2 : ViewBinding
{
    // Selects which of the merged roles this instance serves.
    @JvmField
    var kind: Int

    @JvmField
    val value: Any?

    @JvmField
    var extra: Any?

    // Run before an image popup retries a failed load (image.popup.ImageClickListener).
    @JvmField
    var onRetry: (() -> Unit)? = null

    companion object
    {
        @JvmStatic
        fun bind(view: View): ViewerBinding2
        {
            // id names the view reported if a lookup fails, and it moves to the sync button ID
            // only after the failed image is found.
            var id = R.id.viewerLoadingFailedImage

            if (ViewBindings.findChildViewById<View>(view, R.id.viewerLoadingFailedImage) as ImageView? != null)
            {
                val root = view as ConstraintLayout
                val syncButton = ViewBindings.findChildViewById<View>(view, R.id.viewerLoadingFailedSyncButton) as ImageCenteredTextView?

                if (syncButton != null)
                {
                    // The failed image is only checked for presence; the fields keep the root and
                    // the sync button.
                    return ViewerBinding2(6, root, syncButton)
                }
                id = R.id.viewerLoadingFailedSyncButton
            }
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    constructor(kind: Int, value: Any?, extra: Any?)
    {
        this.kind = kind
        this.value = value
        this.extra = extra
    }

    constructor(resourceId: Int) : this(8, "", resourceId)

    constructor(str: String) : this(8, str, null)

    constructor(db: ParametersDatabase_Impl)
    {
        kind = 0
        value = db
        DatabaseAdapter(db, 5)
        extra = DatabaseStatement(db, 11)
    }

    override fun getRoot(): View
    {
        val root = value as ConstraintLayout

        return root
    }

    fun resolveTitle(context: Context): String
    {
        // A non-null Int in extra wins: ViewerBinding2(resId) gives getString(resId), while
        // ViewerBinding2("Ch. 3") has extra null and returns value as is.
        val resourceId = extra as Int?

        if (resourceId != null)
        {
            return context.resources.getString(resourceId)
        }
        return (value as String).toString()
    }
}
