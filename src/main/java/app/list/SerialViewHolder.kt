package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTypedBinding
import com.calvotor.mage2.databinding.SerialItemComponentsBinding

/** A row of a weekday's serial list: the sort row, the featured title or a title row. */
abstract class SerialViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The featured title of the weekday. */
class FeatureViewHolder(val binding: ConstraintTypedBinding) : SerialViewHolder(binding.rootLayout) {
    /** The shared title views are merged into the row's root. */
    val components: SerialItemComponentsBinding = SerialItemComponentsBinding.bind(binding.rootLayout)
}

/** One title of the weekday's list. */
class ListViewHolder(val binding: ConstraintTypedBinding) : SerialViewHolder(binding.rootLayout) {
    /** The shared title views are merged into the row's root. */
    val components: SerialItemComponentsBinding = SerialItemComponentsBinding.bind(binding.rootLayout)
}
