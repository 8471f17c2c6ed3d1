package app.callbacks2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The bonus episode row of the shop lists; its ShopBonusEpisodeLayout binds itself. */
class ShopBonusEpisodeViewHolder(view: View) : RecyclerView.ViewHolder(view)
