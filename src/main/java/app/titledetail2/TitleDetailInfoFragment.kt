/*
 * Shows a title's detailed information as Compose content inside a ComposeView. onCreateView takes
 * a TitleDetailViewModel2 from a store owner chosen by title id, asks it to load episodes, and
 * hosts TitleDetailContent with two callbacks. titleLambda registers a one-time authors observer,
 * and composeLambda opens a genre search. onViewCreated then sets the toolbar title and screen and
 * logs the detailed-info event.
 */
package app.titledetail2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.enums.AnalyticsEvent
import app.theme.AppScaffold
import app.ui.titledetail.TitleDetailContent
import app.util.helpers.AppUtils
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.TitleViewModelFactory
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R

class TitleDetailInfoFragment : BaseFragment() {
    override val screenType: Int = 3
    /**
     * Index 1 of TitleIdLambda reads the title id from the arguments, giving -1 when there are no
     * arguments.
     */
    val titleIdLazy = AppUtils.createUnsafeLazy(TitleIdLambda(this, 1))
    /**
     * Index 0 observes viewModel.authorList once on viewLifecycleOwner, so it must run only after
     * viewModel is set and the view exists.
     */
    val titleLambda = TitleIdLambda(this, 0)
    val composeLambda = TitleDetailComposeLambda(this)

    lateinit var viewModel: TitleDetailViewModel2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The owner comes from getViewModelStoreOwner for this title id, not from the fragment, so the
        // ViewModel's lifetime follows that owner.
        val owner: ViewModelStoreOwner = TitleDetailViewModel2.getViewModelStoreOwner(getTitleId())
        viewModel = ViewModelProvider(
            owner,
            TitleViewModelFactory(getTitleId(), MageApplication.getInstance())
        ).get(TitleDetailViewModel2::class.java)
        
        // Runs on every onCreateView, including when the fragment returns from the back stack and
        // the view model has survived.
        viewModel.loadEpisodes()

        val context: Context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppScaffold(null, false, false, false, false, false) {
                    TitleDetailContent(viewModel, titleLambda, composeLambda, Modifier)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityHost()?.setToolbarTitle(getString(R.string.title_description_toolbar_title))
        setUpScreen(43)
        with(this) {
            logEvent(AnalyticsEvent.TITLEDETAIL_DETAILEDINFO, mapOf(Pair("title", getTitleId())))
        }
    }

    fun getTitleId(): Int = (titleIdLazy.value as Number).toInt()
}
