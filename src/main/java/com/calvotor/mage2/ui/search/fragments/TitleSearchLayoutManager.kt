/*
 * A linear layout manager that always reports it can scroll vertically, whatever orientation it
 * was given.
 */
package com.calvotor.mage2.ui.search.fragments

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class TitleSearchLayoutManager(context: Context?, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    override fun canScrollVertically(): Boolean {
        return true
    }
}
