package app.callbacks2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the shop lists whose view binds itself. */
class ShopPlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
