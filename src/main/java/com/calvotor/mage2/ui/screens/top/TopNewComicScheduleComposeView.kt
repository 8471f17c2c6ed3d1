/*
 * Shows a ComicReservationSection built from the campaigns LiveData of the fragment-scoped
 * TopViewModel. Item clicks and the more action go to the handlers assigned from outside. setUp
 * and both lambdas are lateinit, so all of them must be set before composition.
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
import app.home.section.ComicReservationSection
import com.calvotor.mage2.generated.model.ComicReservation
import app.top2.TopViewModel
import app.top2.TopViewModelFactory
import app.ui.compose.ComposeHost

class TopNewComicScheduleComposeView(context: Context, attrs: AttributeSet?) :
    AbstractComposeView(
        context, attrs, 0
    ), ComposeHost {

    private lateinit var topViewModel: TopViewModel

    lateinit var onItemClick: (ComicReservation) -> Unit
    lateinit var onNewComicInfoMore: () -> Unit

    @Composable
    override fun Content() {
        val model by topViewModel.campaigns.observeAsState()
        model?.let {
            // Both a null value and an empty list leave this view blank, so the section is drawn
            // only when there are items.
            if (it.isNotEmpty()) {
                ComicReservationSection(
                    model = it.toList(),
                    onItemClick = onItemClick,
                    onNewComicInfoMore = onNewComicInfoMore
                )
            }
        }
    }

    override fun setUp(fragment: Fragment) {
        // Only the view model is kept; the fragment itself is not stored here.
        this.topViewModel =
            ViewModelProvider(
                fragment,
                TopViewModelFactory()
            ).get(TopViewModel::class.java)
    }
}
