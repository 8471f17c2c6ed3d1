/*
 * Hosts the title detail screen as a Compose view inside a fragment. onCreateView reads the title
 * id lazily from the arguments, gets a view model scoped by that id, starts the episode load and
 * sets TitleDetailContent as the content. onViewCreated then clears the title, observes the title
 * name and logs the screen event. The callback properties bind this fragment to each click kind
 * and are handed down to the Compose tree.
 */
package titledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.enums.AnalyticsEvent
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication
import app.viewer3.LiveDataExtensions
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.TitleViewModelFactory

/**
 * 標題詳情頁
 */
class TitleDetailFragment : BaseFragment() {
    override val screenType = 3
    /**
     * This is assigned in onCreateView, which runs before onViewCreated and before any composed
     * click can fire.
     */
    lateinit var viewModel: TitleDetailViewModel2
    /**
     * Evaluated once, on the first read of titleId. The initializer returns the argument or -1,
     * and later reads reuse that value.
     */
    private val titleIdDelegate = lazy(TitleDetailFragmentAction(this, 1))
    val titleId: Int
        get() = (titleIdDelegate.value as Number).toInt()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(
            TitleDetailViewModel2.getViewModelStoreOwner(titleId),
            TitleViewModelFactory(titleId, MageApplication.instance)
        )
            .get(TitleDetailViewModel2::class.java)

        viewModel.loadEpisodes()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TitleDetailContent(this@TitleDetailFragment, 1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title stays empty until the titleName observer sets it through the callback's string
        // branch.
        getNavigator()?.setTitle("")

        LiveDataExtensions.observe(
            viewModel.titleName,
            viewLifecycleOwner,
            TitleDetailCallbacks(this, 5)
        )

        setUpScreen(45)

        logEvent(AnalyticsEvent.TITLEDETAIL_COMIC_ALL, mapOf(Pair("title", titleId)))
    }

    internal val onClickSort = TitleDetailCallbacks(this, 3)
    internal val onClickEvdaNor = TitleDetailFragmentAction(this, 0)
    internal val onClickComicDetail = TitleDetailCallbacks(this, 0)
    internal val onClickTrialReading = TitleDetailCallbacks(this, 4)
    internal val onClickComicLaunchViewer = TitleDetailCallbacks(this, 1)
    internal val onClickReservationButton = TitleDetailCallbacks(this, 2)
}
