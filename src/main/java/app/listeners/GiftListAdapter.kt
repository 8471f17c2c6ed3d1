package app.listeners

import android.animation.AnimatorSet
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.ItemLoginBonusGiftPointBinding
import com.calvotor.mage2.databinding.ItemLoginBonusGiftPointSmallBinding
import com.calvotor.mage2.databinding.ItemLoginBonusGiftTicketBinding
import com.calvotor.mage2.databinding.ItemLoginBonusGiftTicketSmallBinding
import com.calvotor.mage2.generated.model.LoginbonusItem
import java.text.NumberFormat
import java.util.concurrent.atomic.AtomicInteger

/**
 * The day cells of the login bonus dialog: days before receiveDays dimmed, the current day with
 * its received icon scaling in, the next day with the NEXT icon sliding in and then shining
 * (LoginBonusImageAnimator). More than three items use the small cells.
 */
class GiftListAdapter(
    val resources: Resources,
    private val items: List<LoginbonusItem>,
    private val receiveDays: Int
) : RecyclerView.Adapter<GiftListAdapter.GiftViewHolder>() {

    /** Set once the received icon has scaled in, so a rebind does not replay it. */
    var topImageShown = false

    /** Set once the NEXT icon has slid in; later binds only restart its shine. */
    var footerImageShown = false

    /** Running animator sets, ended when the dialog's view goes. */
    val animatorSets = ArrayList<AnimatorSet>()

    /** Posts the NEXT icon's shine steps. */
    val handler = Handler(Looper.getMainLooper())

    /** The next shine step; null stops the shine. */
    var scrollRunnable: Runnable? = null

    /** The shine's sweep position, 0 to 59; positions past 8 are the pause between sweeps. */
    val counter = AtomicInteger(8)

    /** Draws the shine line at the counter's position on the NEXT icon. */
    val showAction: (ImageView) -> Unit = LoginBonusImageAnimator(this, 3)

    class GiftViewHolder(
        root: View,
        val itemNumber: TextView,
        val amount: TextView,
        val getIcon: ImageView,
        val blackoutMask: View,
        val nextIcon: ImageView
    ) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = items.size

    /** 1 points, 2 tickets; 3 and 4 are their small cells. */
    override fun getItemViewType(position: Int): Int {
        val type = if (items[position].bonusType == 2) 2 else 1
        return if (items.size > 3) type + 2 else type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> ItemLoginBonusGiftPointBinding.inflate(inflater, parent, false).run {
                GiftViewHolder(rootLayout, itemNumber, amount, getIcon, blackoutMask, nextIcon)
            }
            2 -> ItemLoginBonusGiftTicketBinding.inflate(inflater, parent, false).run {
                GiftViewHolder(rootLayout, itemNumber, amount, getIcon, blackoutMask, nextIcon)
            }
            3 -> ItemLoginBonusGiftPointSmallBinding.inflate(inflater, parent, false).run {
                GiftViewHolder(rootLayout, itemNumber, amount, getIcon, blackoutMask, nextIcon)
            }
            else -> ItemLoginBonusGiftTicketSmallBinding.inflate(inflater, parent, false).run {
                GiftViewHolder(rootLayout, itemNumber, amount, getIcon, blackoutMask, nextIcon)
            }
        }
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val item = items[position]
        holder.itemNumber.text = item.days.toString()
        val amount = NumberFormat.getNumberInstance().format(item.amount)
        // Points show the amount in the point string; tickets show the bare number.
        holder.amount.text = if (item.bonusType == 2) amount
            else resources.getString(R.string.login_bonus_item_point_amount, amount)
        when {
            item.days < receiveDays -> {
                holder.getIcon.visibility = View.VISIBLE
                holder.blackoutMask.visibility = View.VISIBLE
                holder.nextIcon.visibility = View.INVISIBLE
            }
            item.days == receiveDays -> {
                holder.getIcon.visibility = View.VISIBLE
                holder.blackoutMask.visibility = View.GONE
                holder.nextIcon.visibility = View.INVISIBLE
                LoginBonusImageAnimator(this, 0).invoke(holder.getIcon)
            }
            item.days == receiveDays + 1 -> {
                holder.getIcon.visibility = View.GONE
                holder.blackoutMask.visibility = View.GONE
                holder.nextIcon.visibility = View.VISIBLE
                LoginBonusImageAnimator(this, 1).invoke(holder.nextIcon)
            }
            else -> {
                holder.getIcon.visibility = View.GONE
                holder.blackoutMask.visibility = View.GONE
                holder.nextIcon.visibility = View.INVISIBLE
            }
        }
    }
}
