/*
 * Hosts the all-titles screen, which shows an alphabetical title list next to an alphabet index.
 * onCreateView builds the binding, and onViewCreated gets the CoinViewModel and observes
 * allTitleIds, whose updates run SetupLambda to attach the adapters. The adapters are stored on
 * the fragment and live until onDestroy, while the binding lives only from onCreateView to
 * onDestroyView. onResume registers the title list with the dialog host, and onPause notifies the
 * host.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.search2.AlphabetAdapter
import app.search2.TitleListAdapter
import app.viewer3.LiveDataExtensions
import app.viewmodel.CoinViewModel
import app.webview.BaseFragment
import com.kodansha.kmanga.R

internal class ViewAllFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the callbacks use binding!!, so they
     * must run only inside that window.
     */
    var binding: FragmentSearchViewAllBinding? = null
    lateinit var viewModel: CoinViewModel
    var alphabetAdapter: AlphabetAdapter? = null
    /**
     * Kept across view recreation and attached again by SetupLambda; set to null in onDestroy.
     */
    var adapter: TitleListAdapter? = null

    override fun getScreenId(): Int = 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflatedView = inflater.inflate(R.layout.fragment_search_view_all, container, false)
        // Each required child is looked up by id, and a missing one throws with its resource name,
        // so a layout without either list fails at creation.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflatedView, R.id.allTitleRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.allTitleRecyclerView)))
        val viewBinding = ViewBindings.findChildViewById<RecyclerView>(inflatedView, R.id.alphabetRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflatedView.getResources().getResourceName(R.id.alphabetRecyclerView)))
        binding = FragmentSearchViewAllBinding((inflatedView as ConstraintLayout), recyclerView, viewBinding)
        return inflatedView
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        alphabetAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapters before dropping the binding unregisters the destroyed
        // RecyclerViews from the adapters that the fragment keeps.
        binding!!.allTitleRecyclerView.adapter = null
        binding!!.alphabetRecyclerView.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        val dialogHost = this.dialogHost()

        if (dialogHost != null) {
            dialogHost.onFragmentPaused()
        }
    }

    override fun onResume() {
        super.onResume()
        val realViewsWithText = binding!!

        val baseContext = this.dialogHost()
        if (baseContext != null) {
            baseContext.attachScrollView(
                realViewsWithText.allTitleRecyclerView,
                false,
                R.dimen.go_to_page_head_button_margin_bottom_on_title_detail
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model survives view recreation but not the fragment
        // itself.
        viewModel = ViewModelProvider(this).get(CoinViewModel::class.java)

        val dialogHost = this.dialogHost()
        if (dialogHost != null) {
            val baseContext = dialogHost
            baseContext.setTitle(getString(R.string.toolbar_title_title_search_all))
        }

        // Observed with viewLifecycleOwner, so the setup runs again for each new view and stops
        // when that view is destroyed.
        LiveDataExtensions.observe(viewModel.allTitleIds, viewLifecycleOwner, SetupLambda(this, 0))
        BaseFragment.setupScreen(this, 49)
    }
}
