package com.applovin.impl

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** The app's view helpers that the shrinker moved into this package under a shrunk name. */
object ViewHelpers {

    /** value in the given TypedValue unit (1: dp) as pixels of the device's display. */
    @JvmStatic
    fun applyDimension(value: Number, unit: Int): Float =
        TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics)

    /** Inflates layout with parent's context into root. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)

    /**
     * The API sort key of an offline bookshelf sort code (1: download date new first, 2: old
     * first), comparable with the purchased-title sort keys.
     */
    @JvmStatic
    fun offlineSortKey(code: Int): String = if (code == 1) "download_date_desc" else "download_date_asc"
}
