package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import minigame.MiniGameController

/**
 * Base of the full-screen web pages (the mini game): a WebView with back and close buttons and a
 * loading overlay, opening the page of the "url" argument. With [retainState] the page's history
 * is kept across a recreated view.
 */
open class BaseWebFragment : Fragment() {

    open val retainState: Boolean = false

    class Binding(val root: View) {
        val webView: WebView = root.requireViewById<WebView>(R.id.webView)
        val backButton: ImageView = root.requireViewById<ImageView>(R.id.backButton)
        val closeButton: ImageView = root.requireViewById<ImageView>(R.id.closeButton)
        val progressLayout: FrameLayout = root.requireViewById<FrameLayout>(R.id.progressLayout)
    }

    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_web_page, container, false)
        binding = Binding(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.backButton.setOnClickListener {
            if (binding.webView.canGoBack()) binding.webView.goBack() else parentFragmentManager.popBackStack()
        }
        if (retainState && savedInstanceState != null && binding.webView.restoreState(savedInstanceState) != null) {
            // The page and its history came back from the saved state.
        } else {
            // Loaded once the subclass has set up its clients in its own onViewCreated.
            arguments?.getString("url")?.let { url -> view.post { this.binding?.webView?.loadUrl(url) } }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (retainState) binding?.webView?.saveState(outState)
    }

    override fun onDestroyView() {
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }

    /** The host activity's action bar, which the page titles. */
    fun dialogHost(): ActionBar? = (activity as? AppCompatActivity)?.supportActionBar

    fun miniGame(): MiniGameController = (requireActivity() as MainActivity).miniGameController()

    /** A page that failed to load is hidden, and the close button lets the user leave. */
    fun showErrorPage() {
        binding?.apply {
            webView.visibility = View.INVISIBLE
            progressLayout.visibility = View.GONE
            closeButton.visibility = View.VISIBLE
        }
    }

    /** Only a failure of the page itself, not of one of its resources, shows the error. */
    fun onHttpError(request: WebResourceRequest) {
        if (request.isForMainFrame) showErrorPage()
    }
}
