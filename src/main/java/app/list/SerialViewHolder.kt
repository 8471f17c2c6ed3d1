package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTypedBinding

/** A row of a weekday's serial list: the sort row, the featured title or a title row. */
abstract class SerialViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The featured title of the weekday. */
class FeatureViewHolder(val binding: ConstraintTypedBinding) : SerialViewHolder(binding.rootLayout)

/** One title of the weekday's list. */
class ListViewHolder(val binding: ConstraintTypedBinding) : SerialViewHolder(binding.rootLayout)
