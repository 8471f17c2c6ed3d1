/*
 * Shows a comment for confirmation before it is posted, built from four values read lazily from
 * the arguments: icon URL, comment, name and flag. onCreateDialog inflates the layout, checks that
 * each required child exists, and stores a FragmentProfileBinding in the field until onDestroyView
 * clears it. It fills in whichever values are present. It returns an AlertDialog whose positive
 * and negative buttons both go to ConfirmClickListener, with ids 0 and 1.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.imageload.ImageUtils
import app.dialog.BaseDialogFragment as BaseDialog
import app.ui.binding.FragmentProfileBinding
import com.calvotor.mage2.databinding.ComponentIconCircleBinding as ProfileIconBinding
import com.kodansha.kmanga.R

class PostCommentConfirmDialog : BaseDialog() {

    var binding: FragmentProfileBinding? = null

    /**
     * Each lazy reads its argument once, on first access, and keeps that value, so later changes
     * to the arguments are not seen.
     */
    val profileImageUrl: String? by lazy {
        arguments?.getString("iconUrl")
    }
    val commentText: String? by lazy {
        arguments?.getString("comment")
    }
    val userName: String by lazy {
        // orEmpty turns a missing name into an empty string, so the name view is always assigned.
        arguments?.getString("name").orEmpty()
    }
    val nationalFlag: String? by lazy {
        arguments?.getString("nationalFlag")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = layoutInflater.inflate(R.layout.dialog_post_comment_confirm, null, false)

        // Returning Nothing lets each elvis yield a non-null view. A missing id throws, naming its
        // resource.
        fun missingView(id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val bottomSpace = ViewBindings.findChildViewById<View>(root, R.id.bottomSpace)
            ?: missingView(R.id.bottomSpace)
        val layout = root as ConstraintLayout
        val nameView = ViewBindings.findChildViewById<TextView>(root, R.id.postCommentConfirmName)
            ?: missingView(R.id.postCommentConfirmName)
        val iconView = ViewBindings.findChildViewById<View>(root, R.id.postCommentConfirmProfileIcon)
            ?: missingView(R.id.postCommentConfirmProfileIcon)
        // The icon view is an included layout, so it is wrapped in its own binding before being
        // handed to the profile binding.
        val iconBinding = ProfileIconBinding.bind(iconView)
        val textView = ViewBindings.findChildViewById<TextView>(root, R.id.postCommentConfirmText)
            ?: missingView(R.id.postCommentConfirmText)
        // The scroll view and the title are only checked for presence and are not kept.
        ViewBindings.findChildViewById<NestedScrollView>(root, R.id.postCommentConfirmTextScroll)
            ?: missingView(R.id.postCommentConfirmTextScroll)
        ViewBindings.findChildViewById<TextView>(root, R.id.postCommentConfirmTitle)
            ?: missingView(R.id.postCommentConfirmTitle)
        val flagView = ViewBindings.findChildViewById<TextView>(root, R.id.postCommentNationalFlag)
            ?: missingView(R.id.postCommentNationalFlag)

        // The last argument selects the post-comment layout variant
        val binding = FragmentProfileBinding(layout, bottomSpace, nameView, iconBinding, textView, flagView, 2).also {
            this.binding = it
        }

        // The image loads only when both a URL and a parent fragment exist. The load is tied to
        // the parent's view lifecycle, not this dialog's.
        profileImageUrl?.let { imageUrl ->
            parentFragment?.let { fragment ->
                ImageUtils.loadImage(
                    fragment.viewLifecycleOwner,
                    (binding.profileIcon as ProfileIconBinding).iconImage as ImageView,
                    imageUrl
                )
            }
        }

        // A null comment or a null flag leaves the layout's own text in place.
        commentText?.let { text ->
            (binding.postCommentConfirmText as TextView).text = text
        }

        nationalFlag?.let { flag ->
            (binding.postCommentNationalFlag as TextView).text = flag
        }

        (binding.postCommentConfirmName as TextView).text = userName

        (binding.root as ConstraintLayout).viewTreeObserver
            .addOnGlobalLayoutListener(FragmentLayoutListener(this, 1))

        // The dialog's view is the same root held by the binding, so the registered layout
        // listener fires once this dialog is shown and laid out.
        return instantiateDialogBuilder(context)
            .setView(binding.root as ConstraintLayout)
            .setPositiveButton(
                getString(R.string.post_comment_confirm_dialog_ok),
                ConfirmClickListener(this, 0)
            )
            .setNegativeButton(
                getString(R.string.post_comment_confirm_dialog_cancel),
                ConfirmClickListener(this, 1)
            )
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
