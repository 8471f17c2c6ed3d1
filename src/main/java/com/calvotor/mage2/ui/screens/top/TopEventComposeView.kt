/*
 * A Compose host for the top screen's event section. setUp fetches the TopViewModel scoped to the
 * given fragment, and Content redraws EventSection from its update LiveData. setUp must run before
 * the first composition, because Content reads the lateinit topViewModel.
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
import app.home.section.EventSection
import app.top2.TopViewModel
import app.top2.TopViewModelFactory
import app.ui.compose.ComposeHost
import app.viewmodel.NavigationRequest

class TopEventComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(
    context, attrs, 0
), ComposeHost {

    lateinit var fragment: Fragment

    lateinit var topViewModel: TopViewModel

    lateinit var onClickItem: (Int, Int) -> Unit

    lateinit var onClickHeaderRightButton: (NavigationRequest) -> Unit

    // Handler for the section's "more" button
    private val clickHandler = ClickAction(this, 12)

    @Composable
    override fun Content() {
        // observeAsState yields null until the LiveData holds a value, and nothing is drawn while
        // it is null.
        val model by topViewModel.update.observeAsState()
        model?.let {
            EventSection(model = it.toList(), onClickItem = onClickItem, onClickMore = clickHandler)
        }
    }

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        // Every top-screen view set up with the same fragment receives this same TopViewModel
        // instance.
        this.topViewModel = ViewModelProvider(
            fragment,
            TopViewModelFactory()
        ).get(TopViewModel::class.java)
    }
}
