package com.calvotor.mage2.ui.search.fragments

import androidx.recyclerview.widget.LinearLayoutManager

class TitleSearchLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * Reports vertical scrolling as possible whatever the orientation.
     */
    override fun canScrollVertically(): Boolean {
        return true
    }
}
