package app.banner.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the top screen's content list; the row's view does its own binding. */
class TopContentViewHolder(view: View) : RecyclerView.ViewHolder(view)
