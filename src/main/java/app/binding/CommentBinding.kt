package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import com.google.android.material.tabs.TabLayout

/**
 * The views of R.layout.fragment_comment that the comment screen keeps: the post frame with its
 * icon, text and button, and the sort tabs over the pager of comment lists. The screen sets each
 * one after it has looked it up.
 */
class CommentBinding {
    lateinit var root: ConstraintLayout
    lateinit var commentPostButton: ImageCenteredTextView
    lateinit var commentPostFrame: View
    lateinit var commentPostFrameDivider: View
    lateinit var commentPostIcon: ImageView
    lateinit var commentPostText: TextView
    lateinit var commentTabLayout: TabLayout
    lateinit var commentTabLayoutDivider: View
    lateinit var commentViewPager2: ViewPager2
}
