/*
 * A fragment with no content: its view is a blank View, and its overridden flags hide the bottom
 * navigation while allowing orientation changes and toolbar actions.
 */
package com.calvotor.mage2.ui.viewer.common.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase

class EmptyFragment : CommonFragmentBase() {

    override val isShowBottomNavigation: Boolean
        get() = false

    /**
     * A new empty View is returned on each call, so nothing is drawn inside the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(context)

    override val isEnableChangeOrientation: Boolean
        get() = true

    override val enableToolbarAction: Boolean
        get() = true

}
