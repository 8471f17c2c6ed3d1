/*
 * Hosts a title's comic detail Compose screen in a fragment. onCreateView gets or creates a
 * TitleDetailViewModel2 for the title id in the arguments, starts the episode load and sets
 * ComicDetailScreen as the content. onViewCreated then clears the toolbar title, observes the
 * title state and logs an analytics event. viewModel is assigned in onCreateView, so it must run
 * before onViewCreated.
 */
package app.comicdetail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.enums.AnalyticsEvent
import app.viewer3.observeValue
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.TitleViewModelFactory
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication

class VolumeDetailFragment : BaseFragment() {
    /**
     * requireArguments throws when no arguments are set; a missing "title_id" key gives 0.
     */
    val volumeNumber: Int by lazy {
        requireArguments().getInt("title_id")
    }

    /**
     * orEmpty turns a missing "open_comic_volume" into an empty string, so the analytics map never
     * gets a null.
     */
    val volumeText: String by lazy {
        requireArguments().getString("open_comic_volume").orEmpty()
    }

    override val minLines: Int = 3
    override val maxLines: Int = 2
    override val ellipsizeMode: TextUtils.TruncateAt = TextUtils.TruncateAt.MIDDLE

    private val onItemClick = VolumeActionLambda(this, 1)
    private val onRetry = CarouselCallbackLambda(this, 0)
    private val onNextClick = VolumeActionLambda(this, 0)

    lateinit var viewModel: TitleDetailViewModel2

    override fun isHomeAsUpEnabled() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel is kept in the owner returned for volumeNumber rather than in this
        // fragment.
        val storeOwner = TitleDetailViewModel2.getViewModelStoreOwner(volumeNumber)
        val factory =
            TitleViewModelFactory(
                volumeNumber,
                MageApplication.getInstance()
            )
        viewModel = ViewModelProvider(storeOwner, factory)[TitleDetailViewModel2::class.java]
        viewModel.loadEpisodes()
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle, not the fragment's; a
            // recreated view gets a new ComposeView and a new composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComicDetailScreen(
                    factory = CarouselCallbackLambda(this@VolumeDetailFragment, 1),
                    update = CarouselCallbackLambda(this@VolumeDetailFragment, 2),
                    onClickedTrialComic = onItemClick,
                    onClickedLaunchComic = onRetry,
                    onClickReservationButton = onNextClick,
                    viewModel = viewModel,
                    modifier = Modifier
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getNavigator()?.setTitle("")

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.titleStateLiveData.observeValue(viewLifecycleOwner, CarouselCallbackLambda(this, 3))
        setUpScreen(46)

        logEvent(
            AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL, mapOf(
                "title" to volumeNumber,
                "volume" to volumeText
            )
        )
    }
}
