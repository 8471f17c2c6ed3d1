/*
 * Holder for the no-results row, which the adapter never binds.
 */
package com.calvotor.mage2.ui.search.views

import android.view.View

class SearchResultNothingViewHolder (itemView: View):
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
