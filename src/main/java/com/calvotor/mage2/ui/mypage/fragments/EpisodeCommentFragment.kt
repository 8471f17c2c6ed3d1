/*
 * Web view screen for one episode's comments. It reads the episode id from its arguments and hands
 * it to the view model factory in onCreate. Once the activity is created, it sets the toolbar
 * title to the episode name each time episode data arrives.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.ui.common.fragments.WebViewFragment
import com.calvotor.mage2.viewmodels.EpisodeCommentViewModel

class EpisodeCommentFragment : WebViewFragment() {
    private val episodeId by lazy {
        // Lazy, so it is first read in onCreate after arguments are set; missing arguments fall
        // back to 0.
        arguments?.getInt(KEY_EPISODE_ID) ?: NO_EPISODE_ID
    }

    private lateinit var viewModel: EpisodeCommentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, EpisodeCommentViewModel.Factory(episodeId))
                .get(EpisodeCommentViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LiveDataExtensions.observeNonNull(viewModel.episodeLiveData, viewLifecycleOwner) { episode ->
            activityInteraction?.setToolbarTitle(episode.episodeName)
        }
    }

    companion object {
        private const val NO_EPISODE_ID = 0
        private const val KEY_EPISODE_ID = "episodeId"
    }
}
