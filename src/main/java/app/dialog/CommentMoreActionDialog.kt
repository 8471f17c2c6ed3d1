/*
 * Shows a transparent menu for one comment with hide, report and cancel rows. onCreateDialog
 * inflates the layout, checks that each required child view is present, and stores the views in a
 * binding. It then wires each row to a CommentMoreClickListener that carries a fixed action code,
 * and builds the dialog from the binding root. The listener reads the comment id from the fragment
 * arguments when a row is tapped. The binding lives from dialog creation until onDestroyView
 * clears it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentProfileBinding
import com.kodansha.kmanga.R

class CommentMoreActionDialog : BaseDialogFragment() {

    /**
     * Set only after every lookup succeeds; it is null before onCreateDialog and after
     * onDestroyView.
     */
    private var binding: FragmentProfileBinding? = null

    /**
     * Falls back to 0 when there are no arguments or no commentId key.
     */
    val commentId by lazy { arguments?.getInt("commentId") ?: 0 }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_comment_more_action, null, false)
        // 必須ビューを順に取得し、欠けていればそのIDで例外を投げる
        var id = R.id.commentMoreActionCancel
        // id is set to each view's ID just before that view is looked up, so a failed lookup
        // leaves it naming the missing view; for example, a missing title leaves id at
        // commentMoreActionTitle.
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.commentMoreActionCancel)
        if (cancel != null) {
            val root = view as ConstraintLayout
            id = R.id.commentMoreActionInvisibleComment
            val invisibleComment = ViewBindings.findChildViewById<TextView>(view, R.id.commentMoreActionInvisibleComment)
            if (invisibleComment != null) {
                id = R.id.commentMoreActionReportComment
                val reportComment = ViewBindings.findChildViewById<TextView>(view, R.id.commentMoreActionReportComment)
                if (reportComment != null) {
                    id = R.id.commentMoreActionTitle
                    // The title is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.commentMoreActionTitle) != null) {
                        id = R.id.commentMoreActionTitleDivider
                        val titleDivider = ViewBindings.findChildViewById<View>(view, R.id.commentMoreActionTitleDivider)
                        if (titleDivider != null) {
                            id = R.id.commentMoreActionTitleDivider2
                            val titleDivider2 = ViewBindings.findChildViewById<View>(view, R.id.commentMoreActionTitleDivider2)
                            if (titleDivider2 != null) {
                                id = R.id.commentMoreActionTitleDivider3
                                val titleDivider3 = ViewBindings.findChildViewById<View>(view, R.id.commentMoreActionTitleDivider3)
                                if (titleDivider3 != null) {
                                    binding = FragmentProfileBinding(root, cancel, invisibleComment, reportComment,
                                        titleDivider, titleDivider2, titleDivider3)
                                    // Codes 0, 1 and 2 select hide, report and cancel in
                                    // CommentMoreClickListener.
                                    invisibleComment.setOnClickListener(CommentMoreClickListener(this, 0))
                                    binding!!.reportComment.setOnClickListener(CommentMoreClickListener(this, 1))
                                    binding!!.cancel.setOnClickListener(CommentMoreClickListener(this, 2))

                                    val builder = instantiateDialogBuilder(requireContext(), R.style.TransparentDialogTheme)
                                    builder.setView(binding!!.root)
                                    return builder.create().apply {
                                        // Replaces the window background with a transparent colour
                                        // so only the layout draws; this step is skipped if the
                                        // dialog has no window.
                                        window?.let { window ->
                                            window.setBackgroundDrawable(ResourcesCompat.getColor(resources, android.R.color.transparent, null).toDrawable())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
