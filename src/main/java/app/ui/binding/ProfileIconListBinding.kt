package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.ComponentIconCircleBinding

/**
 * One binding class for two layouts of the same shape, a ConstraintLayout root with three bound
 * children, told apart by kind: 4 is fragment_profile_icon (explain text, the icon's own binding,
 * the icon grid) and 3 is shop_act_on_settlement (its three link buttons, in order).
 */
class ProfileIconListBinding(
    private val rootView: ConstraintLayout,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any,
    @JvmField val kind: Int
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    val explainText: TextView get() = first as TextView
    val profileIcon: ComponentIconCircleBinding get() = second as ComponentIconCircleBinding
    val recyclerView: RecyclerView get() = third as RecyclerView

    companion object {
        /** Inflates shop_act_on_settlement into parent's layout params, without attaching it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ProfileIconListBinding {
            val view = inflater.inflate(R.layout.shop_act_on_settlement, parent, false)
            val ids = intArrayOf(
                R.id.actOnSettlementButton,
                R.id.actOnSettlementSecondButton,
                R.id.actOnSettlementThirdButton
            )
            val buttons = ids.map { id ->
                ViewBindings.findChildViewById<TextView>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            return ProfileIconListBinding(view as ConstraintLayout, buttons[0], buttons[1], buttons[2], 3)
        }
    }
}
