package app.banner.list

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.top.views.adapter.ContentLoopRecyclerViewAdapter

/** The base of the top screen's banner carousels: once looping, it reports endless positions. */
typealias BannerBaseAdapter = ContentLoopRecyclerViewAdapter<RecyclerView.ViewHolder>
