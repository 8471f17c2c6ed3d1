/*
 * Runs a bulk-purchase screen for one title's comics. A Compose list lets the user pick comics,
 * and the buy action opens a confirmation dialog. That dialog's fragment result either sends a
 * bulk purchase request or opens the point shop. The VolumeListViewModel built in onCreate for the
 * title ID is the shared state. onViewCreated wires LiveData observers that copy its values into
 * the host's title, the header button and selectedComicIds, which onSaveInstanceState stores.
 * Dialogs report back through fragment result listeners keyed by the two constants at the bottom.
 */
package app.dorsatec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.state.NetworkManager
import app.capi.LiveDataUtils
import app.comic.model.PointStatus
import app.content2.EvdaNorRequest
import app.content2.ResponseMapper2
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.enums.AnalyticsEvent
import app.observer.SelectionRestoreObserver
import app.settings.ShopFragment
import app.theme.AppScaffold
import app.viewer3.LiveDataExtensions
import app.viewmodel.ComicDetailViewModelFactory
import app.viewmodel.VolumeListViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import java.text.NumberFormat
import ui.purchase.EvdaNorConfirmDialog

class EvdaNorFragment : BaseFragment() {
    // Set after a purchase result triggers a reload; the confirm dialog is shown again once sortSource emits true.
    var hasPendingPurchase = false
    lateinit var viewModel: VolumeListViewModel
    override val gridSpanCount: Int = 2
    override val maxSelectCount: Int = 5
    override val allComicsClickListener: () -> Unit = { onAllComicsClick() }
    override val listSpanCount: Int = 3
    /**
     * Bundle.getInt returns 0 for a missing key, so -1 appears only when the fragment has no
     * arguments at all; lazy defers the read to its first use in onCreate.
     */
    val titleId: Int by lazy { arguments?.getInt("title_id") ?: -1 }
    /**
     * Caches the latest comicSource list so onSaveInstanceState can write it directly; it starts
     * empty, so a save before the first emission stores an empty array.
     */
    var selectedComicIds = intArrayOf()

    override val isOverlayEnabled: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives titleId, so this ViewModel is bound to one title; ViewModelProvider
        // scoped to the fragment keeps the same instance across configuration changes.
        val factory = ComicDetailViewModelFactory(titleId, MageApplication.getInstance())
        viewModel = ViewModelProvider(this, factory).get(VolumeListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, matching the
        // view-scoped observers registered in onViewCreated.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            AppScaffold(null, false, false, false, false, false) {
                // The buy action logs the tap with the title ID, then opens the confirmation flow,
                // which itself waits for title data.
                VolumeListScreen(titleId, viewModel, {
                    logEvent(
                        AnalyticsEvent.TITLEDETAIL_COMIC_BULKP_BUY,
                        mapOf("title" to titleId)
                    )
                    showBuyConfirmDialog()
                })
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blanks the host title until the titleNameLive observer below fills it in.
        dialogHost()?.setTitle("")

        LiveDataExtensions.observeValue(viewModel.titleNameLive, viewLifecycleOwner) { title ->
            dialogHost()?.setTitle(title.titleName)
        }

        // pointLive acts as an all-selected flag: true shows the deselect-all label, false the
        // select-all label, and both use the same handler, which branches on the same flag.
        LiveDataExtensions.observeValue(viewModel.pointLive, viewLifecycleOwner) { allSelected ->
            val label = if (allSelected) {
                resources.getString(R.string.bulk_buy_deselect_all)
            } else {
                resources.getString(R.string.bulk_buy_comic_select_all)
            }
            dialogHost()?.showHeaderButton(label, allComicsClickListener)
        }

        // SelectionRestoreObserver gets the same savedInstanceState bundle that
        // onSaveInstanceState writes the selected IDs into.
        LiveDataExtensions.observeValue(
            viewModel.episodeSource,
            viewLifecycleOwner,
            SelectionRestoreObserver(this, savedInstanceState, 1)
        )

        LiveDataExtensions.observeValue(viewModel.selectionMerged, viewLifecycleOwner) {
            val comicItems = viewModel.comicIdsLive
            // Setting a LiveData to its current value still dispatches to its observers, so
            // anything derived from comicIdsLive recomputes even when the list is unchanged.
            comicItems.value = comicItems.value
        }

        LiveDataExtensions.observeValue(viewModel.sortSource, viewLifecycleOwner) { isConfirmed ->
            if (isConfirmed && hasPendingPurchase) {
                hasPendingPurchase = false
                // The flag is cleared first, so one pending purchase reopens the dialog only once
                // even if sortSource emits true again.
                showBuyConfirmDialog()
            }
        }

        LiveDataExtensions.observeValue(viewModel.comicSource, viewLifecycleOwner) {
            selectedComicIds = it.toIntArray()
        }

        // The same call reloads the title after a purchase result with ordinal 2.
        viewModel.loadTitle()

        // The confirm dialog sends a code under fragment_result_code: 1 buys, or opens the shop
        // when points fall short; 8 opens the shop directly; any other code is ignored.
        setFragmentResultListener(REQUEST_KEY_BUY_CONFIRM_DIALOG) { _, bundle ->
            when (bundle.getInt("fragment_result_code")) {
                1 -> {
                    val price = viewModel.unlockLive.value
                    if (price != null) {
                        // A missing balance counts as 0, so a price of 300 against 250 or null
                        // points opens the shop, while 300 against 300 proceeds; a null price does
                        // nothing.
                        if (price <= (viewModel.checkedSource.value ?: 0)) {
                            viewModel.clearRequests()
                            // Runs once titleNameLive holds a value; if any of the four values
                            // below is still null, the purchase is dropped silently and no request
                            // is sent.
                            LiveDataExtensions.observeValueOnce(viewModel.titleNameLive, viewLifecycleOwner) {
                                val status = viewModel.statusLive.value ?: return@observeValueOnce Unit
                                val bonus = viewModel.bonusLive.value ?: return@observeValueOnce Unit
                                val comicIds = viewModel.comicSource.value ?: return@observeValueOnce Unit
                                val amount = viewModel.unlockLive.value ?: return@observeValueOnce Unit

                                // The point-back sent is the sum of both bonuses, e.g. status 10
                                // and bonus 40 send 50.
                                val data = NetworkManager.request(
                                    EvdaNorRequest(comicIds, amount, status + bonus, null),
                                    ResponseMapper2.COMIC_PAID_BULK
                                )
                                // The response LiveData is handed to historyRepo as a mediator as
                                // well as being observed here.
                                viewModel.historyRepo.track(LiveDataUtils.toMediator(data))

                                // Only ordinals 1 and 2 are handled; other ordinals fall through
                                // with no action.
                                LiveDataExtensions.observeValue(data, viewLifecycleOwner) { result ->
                                    when (result.status.ordinal) {
                                        1 -> {
                                            // The completion dialog answers under
                                            // REQUEST_KEY_BUY_COMPLETE_DIALOG, whose listener
                                            // below posts the earned points and leaves the screen.
                                            val dialog = DialogFactory.newResDialog(
                                                R.string.bulk_buy_dialog_title_buy_completed,
                                                R.string.bulk_buy_dialog_message_buy_completed,
                                                false,
                                                DialogType.DIALOG_OK,
                                                null,
                                                REQUEST_KEY_BUY_COMPLETE_DIALOG
                                            )
                                            dialogHost()?.showDialog(dialog)
                                        }

                                        2 -> {
                                            // Marks the purchase as pending so that the sortSource
                                            // observer reopens the confirm dialog once the reload
                                            // makes it emit true.
                                            viewModel.loadTitle()
                                            hasPendingPurchase = true
                                        }
                                    }
                                }
                            }
                        } else {
                            // Not enough points: open the point shop.
                            dialogHost()?.let {
                                // The code 8 branch builds identical shop arguments, so any change
                                // here must be repeated there.
                                val args = Bundle().apply {
                                    putInt("asset_type", 0)
                                    putBoolean("is_show_error_dialog", false)
                                    putBoolean("mini_game_open", false)
                                }
                                it.pushFragment(ShopFragment().apply { arguments = args })
                            }
                        }
                    }
                }

                // Opens the point shop without checking price or balance.
                8 -> {
                    dialogHost()?.let {
                        val args = Bundle().apply {
                            putInt("asset_type", 0)
                            putBoolean("is_show_error_dialog", false)
                            putBoolean("mini_game_open", false)
                        }
                        it.pushFragment(ShopFragment().apply { arguments = args })
                    }
                }
            }
        }

        // Runs when the completion dialog closes; onBackPressed runs even when no point message is
        // posted.
        setFragmentResultListener(REQUEST_KEY_BUY_COMPLETE_DIALOG) { _, _ ->
            val viewModel = viewModel
            val status = viewModel.statusLive.value
            if (status != null) {
                val bonus = viewModel.bonusLive.value
                if (bonus != null) {
                    // A message is posted only if both values are non-null and their sum is above
                    // zero.
                    val total = bonus + status
                    if (total > 0) {
                        val string = viewModel.getContext()
                            .resources
                            .getString(R.string.common_point_get_message)
                        // Formats with the default locale's grouping, e.g. 1500 becomes 1,500 in
                        // an English locale.
                        val message = String.format(
                            string,
                            NumberFormat.getNumberInstance().format(total)
                        )
                        // Passed to settingsRepo with code 2 before the back navigation below.
                        viewModel.settingsRepo.postResult(2, message)
                    }
                }
            }
            onBackPressed()
        }

        BaseFragment.applyScreenFlags(this, 44)
        // Logged on each view creation, so a recreated view logs the screen again.
        logEvent(
            AnalyticsEvent.TITLEDETAIL_COMIC_BULKPURCHASE,
            mapOf("title" to titleId)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the cached array, which reflects the last comicSource emission.
        outState.putIntArray("select_comic_id_list", selectedComicIds)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the clearRequests call made before each purchase request; the result observers
        // are tied to viewLifecycleOwner and end with this view.
        viewModel.clearRequests()
    }

    /** The header button: selects every listed comic, or none once all are selected. */
    fun onAllComicsClick() {
        // A null flag counts as not all selected, so the first tap selects everything through
        // refreshIds.
        if (viewModel.pointLive.value == true) {
            // postValue applies later on the main thread, so the label changes only on the next
            // pointLive emission.
            viewModel.comicIdsLive.postValue(emptyList())
        } else {
            viewModel.refreshIds()
        }
    }

    private fun showBuyConfirmDialog() {
        // Waits until titleNameLive has a value, because the dialog needs the title name, author
        // and thumbnail; missing values below default to 0, empty text or PointStatus.EMPTY.
        LiveDataExtensions.observeValueOnce(viewModel.titleNameLive, viewLifecycleOwner) { title ->
            val comicCount = viewModel.comicSource.value?.size ?: 0
            val price = viewModel.unlockLive.value ?: 0
            val currentPoint = viewModel.checkedSource.value ?: 0
            val pointBackText = viewModel.finalLive.value ?: ""
            val pointBackStatus = viewModel.pointbackSource.value ?: PointStatus.EMPTY
            // Nothing is shown when the price or count is 0, for example when no comics are
            // selected.
            if (price > 0 && comicCount > 0) {
                // More comics than one purchase allows.
                if (comicCount > 500) {
                    // This dialog uses its own key, which has no listener in this fragment.
                    val dialog = DialogFactory.newResDialog(
                        R.string.error_title_buying,
                        R.string.bulk_buy_dialog_message_one_time_buy_limit,
                        false,
                        DialogType.DIALOG_OK,
                        null,
                        "request_key_buy_max_select_exceed_dialog"
                    )
                    dialogHost()?.showDialog(dialog)
                } else {
                    val comicPointBack = viewModel.statusLive.value ?: 0
                    val evdaNorPointBack = viewModel.bonusLive.value ?: 0
                    val args = Bundle()
                    args.putLong("confirm_id", 1L)
                    args.putString("title", title.titleName)
                    args.putString("author", title.authorText)
                    args.putString("thumbnail", title.thumbnailRectImageUrl)
                    args.putInt("comic_count", comicCount)
                    args.putInt("price", price)
                    args.putInt("current_point", currentPoint)
                    args.putInt("comic_point_back", comicPointBack)
                    args.putInt("bulk_buy_point_back", evdaNorPointBack)
                    args.putString("point_back_text", pointBackText)
                    // The status is passed as its integer code, not as the enum.
                    args.putInt("bulk_buy_point_back_status", pointBackStatus.code)
                    // Sends the dialog's result to the listener registered in onViewCreated under
                    // the same key.
                    args.putString("resultListenerKey", REQUEST_KEY_BUY_CONFIRM_DIALOG)
                    val dialog = EvdaNorConfirmDialog()
                    dialog.arguments = args
                    dialogHost()?.showDialog(dialog)
                }
            }
        }
    }
}

/**
 * Used both for the dialog arguments and for the listener registration; the two must match.
 */
private const val REQUEST_KEY_BUY_CONFIRM_DIALOG = "request_key_buy_confirm_dialog"

private const val REQUEST_KEY_BUY_COMPLETE_DIALOG = "request_key_buy_complete_dialog"
