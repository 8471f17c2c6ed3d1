/*
 * Draws NoticeBar from the TopViewModel that setUp fetches for the fragment. topViewModel and
 * onItemClick must both be set before composition.
 */
package com.calvotor.mage2.ui.screens.top

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.home.section.NoticeBar
import app.top2.TopViewModel
import app.top2.TopViewModelFactory
import app.ui.compose.ComposeHost

class TopNoticeBarComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(
    context, attrs, 0
), ComposeHost {

    private lateinit var topViewModel: TopViewModel

    lateinit var onItemClick: () -> Unit

    @Composable
    override fun Content() {
        // Read through a property delegate rather than observeAsState. The bar recomposes when
        // that state changes and is drawn whatever its value, with no null or empty check.
        val title by topViewModel.pageTitle
        NoticeBar(noticeData = title, onItemClick = onItemClick)
    }

    override fun setUp(fragment: Fragment) {
        this.topViewModel =
            ViewModelProvider(
                fragment,
                TopViewModelFactory()
            ).get(TopViewModel::class.java)
    }
}
