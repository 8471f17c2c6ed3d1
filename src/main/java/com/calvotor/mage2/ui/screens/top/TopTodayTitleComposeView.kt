/*
 * Shows TodaySection from the titleListLiveData of the fragment-scoped TopViewModel. Item clicks
 * go to onItemClick, and the more button goes to a ClickAction that holds this view. setUp and
 * onItemClick must be set before composition.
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
import app.home.section.TodaySection
import app.top2.TopViewModel
import app.top2.TopViewModelFactory
import app.ui.compose.ComposeHost
import app.viewmodel.NavigationRequest

class TopTodayTitleComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(
    context, attrs, 0
), ComposeHost {

    lateinit var fragment: Fragment

    lateinit var topViewModel: TopViewModel
    lateinit var onItemClick: (Int) -> Unit

    lateinit var onClickHeaderRightButton: (NavigationRequest) -> Unit

    // Handler for the section's "more" button
    private val clickHandler = ClickAction(this, 14)

    @Composable
    override fun Content() {
        val model by topViewModel.titleListLiveData.observeAsState()
        // Only null is filtered here. Unlike the history and schedule views, an empty list is
        // still passed on to TodaySection.
        model?.let {
            TodaySection(
                model = it.toList(),
                onClickItem = onItemClick,
                onClickMore = clickHandler
            )
        }
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        // Scoped to the fragment, so this view shares one TopViewModel with the other top views
        // set up with that fragment.
        this.topViewModel =
            ViewModelProvider(
                fragment,
                TopViewModelFactory()
            ).get(TopViewModel::class.java)
    }
}
