/*
 * Shows a list of author names, taken from the fragment's "authors" string array argument, in a
 * RecyclerView. onCreateView inflates the layout and stores the root and the RecyclerView in a
 * ValuePickerBinding. onViewCreated, onResume and onDestroyView then read the RecyclerView back
 * from binding.second, so they depend on onCreateView having run first. onResume attaches the list
 * as the dialog host's scrolling view and onPause detaches it. onDestroyView clears the binding,
 * and currentScreenKind reports screenKind.
 */
package app.titledetail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback2.MultiActionHandler
import app.navigation.FragmentNavigator
import app.ui.titledetail.AuthorListAdapter
import app.viewer3.ValuePickerBinding
import app.webview.BaseFragment
import com.kodansha.kmanga.R

class AuthorListFragment : BaseFragment(){
    private var binding: ValuePickerBinding? = null
    val screenKind = 3

    override fun onCreateView(inflate: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate2 = inflate.inflate(R.layout.fragment_author_list, container, false)
        val constraintLayout = inflate2 as ConstraintLayout
        val findViewById = inflate2.findViewById<RecyclerView>(R.id.authorListRecyclerView)
        // findViewById returns null when the inflated layout lacks this id; in that case the
        // method throws, naming the missing resource, instead of returning a view.
        if (findViewById != null) {
            binding = ValuePickerBinding(3, constraintLayout, findViewById)
            return constraintLayout
        }
        throw NullPointerException("Missing required view with ID: " + inflate2.getResources().getResourceName(R.id.authorListRecyclerView))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped. Any binding!! access after this
        // and before the next onCreateView would throw.
        val authorListRecyclerView = binding!!.second as RecyclerView
        authorListRecyclerView.adapter = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        dialogHost()?.detachScrollingView()
    }

    override fun onResume() {
        super.onResume()
        val host = dialogHost()
        if (host != null) {
            val binding = binding!!
            val authorListRecyclerView = binding.second as RecyclerView
            FragmentNavigator.attachScrollingView(host, authorListRecyclerView, 0, 6)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialogHost()?.setToolbarTitle(getString(R.string.toolbar_title_author_list))
        val binding = binding!!
        val authorListRecyclerView = binding.second as RecyclerView
        // If the arguments or the "authors" key are missing, the result is an empty list, so the
        // adapter shows no rows.
        val authors = arguments?.getStringArray("authors")?.toList() ?: emptyList()
        authorListRecyclerView.adapter = AuthorListAdapter(authors).apply { listener = MultiActionHandler(this@AuthorListFragment, 17) }
    }

    override fun currentScreenKind(): Int {
        return screenKind
    }
}
