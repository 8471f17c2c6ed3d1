/*
 * Declares the open base for comment screens with two sort orders.
 */
package com.calvotor.mage2.ui.comment.fragments

import com.calvotor.mage2.ui.common.fragments.TabFragmentParentBase

open class CommentFragmentBase : TabFragmentParentBase() {

    enum class SortOrder {
        POPULARITY,
        NEWEST,
    }
}
