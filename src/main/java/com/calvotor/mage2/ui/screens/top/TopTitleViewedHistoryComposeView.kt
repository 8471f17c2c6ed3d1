/*
 * Hosts HistorySection, fed by the blockListLive LiveData of the fragment-scoped TopViewModel.
 * Item clicks go to onClickItem, and the more button goes to a ClickAction that holds this view.
 * setUp and onClickItem must therefore be set before composition.
 */
package com.calvotor.mage2.ui.screens.top

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callback2.ClickAction
import app.home.section.HistorySection
import app.top2.TopViewModel
import app.top2.TopViewModelFactory
import app.ui.compose.ComposeHost
import app.viewmodel.NavigationRequest

class TopTitleViewedHistoryComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(
    context, attrs, 0
), ComposeHost {

    lateinit var fragment: Fragment

    lateinit var topViewModel: TopViewModel
    lateinit var onClickItem: (Int) -> Unit

    lateinit var onClickHeaderRightButton: (NavigationRequest) -> Unit

    // Handler for the section's "more" button
    private val clickHandler = ClickAction(this, 13)

    @Composable
    override fun Content() {
        val model by topViewModel.blockListLive.observeAsState()
        model?.let {
            // Skips drawing for an empty list as well as for null, so the section is absent
            // instead of shown without entries.
            if (it.isNotEmpty()) {
                HistorySection(
                    model = it.toList(),
                    onClickItem = onClickItem,
                    onClickMore = clickHandler
                )
            }
        }
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        // The same fragment yields the same TopViewModel instance that the other top-screen views
        // set up with it receive.
        this.topViewModel =
            ViewModelProvider(
                fragment,
                TopViewModelFactory()
            ).get(TopViewModel::class.java)
    }

}
