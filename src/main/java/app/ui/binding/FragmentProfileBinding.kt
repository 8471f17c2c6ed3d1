package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.databinding.ComponentIconCircleBinding

/**
 * One binding class for several small layouts: the root and five (or six) looked-up views or
 * included bindings, kept in order. [kind] tells the layout: 2 the post-comment confirmation,
 * 4 the profile, 6 the ticket detail, 7 the vertical viewer; the comment action menu passes six
 * views and no kind. Each layout reads the slots under its own names.
 */
class FragmentProfileBinding(
    private val rootView: View,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
    val sixth: Any? = null,
) : ViewBinding {

    /** The comment action menu: cancel, hide, report and the three dividers. */
    constructor(root: View, cancel: View, invisibleComment: View, reportComment: View,
                divider: View, divider2: View, divider3: View) :
        this(root, cancel, invisibleComment, reportComment, divider, divider2, 1, divider3)

    override fun getRoot(): View = rootView

    // post-comment confirmation (kind 2): bottom space, name, icon, text, flag
    val postCommentConfirmName: Any? get() = second
    val profileIcon: Any? get() = third
    val postCommentConfirmText: Any? get() = fourth
    val postCommentNationalFlag: Any? get() = fifth

    // comment action menu
    val cancel: View get() = first as View
    val invisibleComment: View get() = second as View
    val reportComment: View get() = third as View

    // profile (kind 4)
    val iconChangeText: TextView get() = first as TextView
    val profileCountryValue: TextView get() = second as TextView
    val profileNickNameValue: EditText get() = third as EditText
    val profileSaveButton: TextView get() = fourth as TextView
    val userIconRoot: ComponentIconCircleBinding get() = fifth as ComponentIconCircleBinding

    // ticket detail (kind 6): ticket group, list, empty scroll view, guidance card, guidance text
    val ticketGroup: Any? get() = first
    val ticketRecycler: Any? get() = second
    val guidanceScroll: Any? get() = third
    val guidanceText: Any? get() = fifth

    // vertical viewer (kind 7)
    val directionIndicator: Any? get() = first
    val pageController: Any? get() = second
    val recyclerView: Any? get() = third
    val tutorialView: Any? get() = fourth
    val multiFingerLayout: Any? get() = fifth
}
