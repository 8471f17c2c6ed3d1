/*
 * Shows the author names passed in this fragment's arguments as a list, and opens a title search
 * for whichever author is tapped. The view binding exists only between onCreateView and
 * onDestroyView. onResume ties the list to the activity's go-to-head button and onPause releases
 * it. A click builds search arguments and hands a new TitleSearchResultFragment to the activity.
 */
package com.calvotor.mage2.ui.titledetail.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import base.app.core.ui.activity.ActivityInteraction
import base.app.core.ui.activity.ToolbarButtonType

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentAuthorListBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.search.fragments.TitleSearchResultFragment
import com.calvotor.mage2.ui.titledetail.views.AuthorListAdapter

class AuthorListFragment : CommonFragmentBase() {
    companion object {
        /**
         * Arguments key for a String array of author names.
         */
        const val KEY_AUTHORS = "authors"
    }

    override val toolbarLeftSideButtonType: ToolbarButtonType
        get() = ToolbarButtonType.BACK

    private var _binding: FragmentAuthorListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets the backing field to null.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthorListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared while the binding is still set, since the next line makes
        // `binding` throw.
        binding.authorListRecyclerView.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume, so the button is bound only while this
        // fragment is resumed.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.registerRecyclerViewToGoToHeadButton(binding.authorListRecyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_author_list))

        val authorListRecyclerView = binding.authorListRecyclerView

        // Missing arguments or a missing key give an empty list, so the adapter shows no rows.
        val authors =
            arguments?.getStringArray(KEY_AUTHORS)?.toList() ?: emptyList()
        val authorListAdapter = AuthorListAdapter(authors).apply {
            authorNameClickEvent = { authorName -> // 著者名クリックイベント
                activityInteraction?.apply {
                    val bundle = Bundle().apply {
                        // search type 5: search by author
                        putInt("search_type", 5)
                        putString("search_word", authorName)
                    }
                    val titleSearchResultFragment = TitleSearchResultFragment().apply {
                        arguments = bundle
                    }

                    addFragment(titleSearchResultFragment)
                }
            }
        }

        authorListRecyclerView.adapter = authorListAdapter
    }
}
