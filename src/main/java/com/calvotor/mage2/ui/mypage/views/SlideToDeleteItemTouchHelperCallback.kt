/*
 * Turns a left swipe on a RecyclerView row into a delete request. The drag directions come from
 * the constructor, the only swipe direction is LEFT, and onMove refuses every move. While a row is
 * being swiped, onChildDraw paints a filled background and a right-aligned delete icon, then lets
 * the default drawing slide the item over them. When a swipe completes, onSwiped passes the row's
 * adapter position to onSwipeCallback, which the owner sets. The icon is loaded on the first draw
 * and kept for later frames.
 */
package com.calvotor.mage2.ui.mypage.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import android.util.TypedValue

@Suppress("MemberVisibilityCanBePrivate")
class SlideToDeleteItemTouchHelperCallback(dragDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, ItemTouchHelper.LEFT) {

    /**
     * Returning false rejects every reorder, so a drag never moves an item, even when drag
     * directions are given.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        viewHolder.let { holder ->
            holder.itemView.apply {
                val paint = Paint().apply {
                    color = ContextCompat.getColor(holder.itemView.context, R.color.slideLeftItemDeleteButtonBg)
                    style = Paint.Style.FILL
                }
                // The background fills the whole item width at the item's current y. It is drawn
                // before super.onChildDraw, so the sliding item covers it and only the uncovered
                // part shows.
                c.drawRect(0f, y, width.toFloat(), y + height, paint)

                // Nothing more is drawn (not even the item itself) when the delete icon cannot be loaded
                val iconDrawable = icon ?: ContextCompat.getDrawable(holder.itemView.context, R.drawable.btn_delete) ?: return
                icon = iconDrawable
                val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, holder.itemView.resources.displayMetrics).toInt()
                // This centres the icon vertically. For example, a 120px row with a 48px icon
                // gives iconTop = top + 36 and iconBottom = top + 84.
                val iconTop = top + (height - iconDrawable.intrinsicHeight) / 2
                val iconBottom = iconTop + iconDrawable.intrinsicHeight
                // The icon sits margin pixels in from the right edge. At density 2 the margin is
                // 40px, so with right = 1080 and a 48px icon the bounds run from 992 to 1040.
                iconDrawable.setBounds(right - margin - iconDrawable.intrinsicWidth, iconTop, right - margin, iconBottom)
                iconDrawable.draw(c)
            }
        }

        // The default drawing moves the item by dX over the background painted above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * This receives viewHolder.adapterPosition unchanged. That can be RecyclerView.NO_POSITION
     * (-1) when the holder's position is not known.
     */
    var onSwipeCallback: ((position: Int) -> Unit)? = null

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwipeCallback?.invoke(viewHolder.adapterPosition)
    }

    /**
     * This stays null until the first successful draw, which loads the drawable and caches it
     * here.
     */
    private var icon: Drawable? = null
}
