/*
 * Shows one recommended title in a Compose list item inside a classic view hierarchy; both
 * properties must be set before the view first composes.
 */
package com.calvotor.mage2.ui.search.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.favorite.ui.TitleListItem
import com.calvotor.mage2.generated.model.Title

class SearchRecommendItemComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {

    /**
     * Read only when Content runs, so reading it before assignment throws an uninitialized
     * property error.
     */
    lateinit var recommend: Title

    lateinit var onClickItem: (Title) -> Unit

    @Composable
    override fun Content() {
        TitleListItem(recommend, onClickItem)
    }
}
