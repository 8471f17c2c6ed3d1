/*
 * Tab page that must react when its tab becomes the selected one.
 */
package com.calvotor.mage2.ui.common.fragments

abstract class TabFragmentPageBase : CommonFragmentBase() {

    /**
     * @param position: タブ位置
     */
    abstract fun onTabActive(position: Int)
}
