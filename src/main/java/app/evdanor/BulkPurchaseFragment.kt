/*
 * Hosts the bulk episode purchase screen for one title: onCreate builds an EvdaNorViewModel for
 * titleId, onCreateView renders the UI through a ComposeView, and onViewCreated connects the view
 * model's LiveData streams to callbacks before starting the load. Observers are bound to the view
 * lifecycle, and onDestroyView calls applyEvdaNor, so each view instance gets one load and one
 * apply. The selected ids are written into the saved state, and the restored Bundle goes to the
 * currentEpisodes callback. Results from the confirm and complete dialogs come back through two
 * fragment-result keys.
 */
package app.evdanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.content2.LiveDataUpdateLambda as SharedLambda
import app.enums.AnalyticsEvent
import app.util.helpers.AppUtils
import app.viewer3.observe
import app.viewer3.observeOnce
import app.viewmodel.EvdaNorViewModel
import app.viewmodel.TitleDetailViewModelFactory
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication

internal class BulkPurchaseFragment : BaseFragment() {

    override val layoutType: Int = 2

    override val themeType: Int = 4

    override val fullScreen: Boolean = false
    override val screenType: Int = 3
    /**
     * A function reference rather than a lambda, so the header button in
     * showSelectAllStatusMessage calls back into selectOrDeselectAllEpisodes on this instance.
     */
    override val selectAllAction = ::selectOrDeselectAllEpisodes

    /**
     * Starts empty; onSaveInstanceState writes its current contents, so whatever last assigned it
     * is what survives recreation.
     */
    var selectedEpisodeIds = intArrayOf()
    private val titleIdLazy = AppUtils.untrustedLazy(TitleIdProvider(this, 1))
    /**
     * The value is resolved on first read, which is the view model factory in onCreate; the cast
     * throws ClassCastException if the provider yields anything but an Int.
     */
    val titleId: Int get() = titleIdLazy.value as Int

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EvdaNorViewModel
    /**
     * Set to true by the header action; nothing in this class resets it.
     */
    var isSelectionDirty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so a recreated fragment in the same owner gets the same
        // instance, built with this title's id.
        viewModel = ViewModelProvider(
            this,
            TitleDetailViewModelFactory(
                titleId,
                MageApplication.getInstance(),
            ),
        )[EvdaNorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition together with the fragment's view, not the fragment,
            // matching the observers bound in onViewCreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { FragmentResultCallback(this@BulkPurchaseFragment, 1).Content() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.applyEvdaNor()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Restored through the savedInstanceState that onViewCreated passes to the currentEpisodes
        // callback.
        outState.putIntArray(KEY_SELECTION_IDS, selectedEpisodeIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogHost()?.setTitle("")

        viewModel.apply {
            // Bound to viewLifecycleOwner so the observers detach when the view is destroyed and
            // are not stacked when the view is recreated.
            title.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 1))
            selectionState.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 2))
            currentEpisodes.observe(viewLifecycleOwner, callback = SharedLambda(29, this@BulkPurchaseFragment, savedInstanceState))
            evdaNorTargets.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 3))
            evdaNorEnabled.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 4))
            selectedItems.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 5))
        }
        // Called only after every observer above is attached.
        viewModel.loadEvdaNor()

        initScreen(this, 42)

        logEvent(AnalyticsEvent.SV_BULKPURCHASE_TOP, null)
        // The key must match the resultListenerKey that PointBackConfirmLambda puts into the
        // confirm dialog's arguments.
        setFragmentResultListener("request_key_buy_confirm_dialog", FragmentResultCallback(this, 2))
        setFragmentResultListener("request_key_buy_complete_dialog", FragmentResultCallback(this, 3))
    }

    /** Shows the header button with label (select all or deselect all); a tap runs selectAllAction. */
    fun showSelectAllStatusMessage(label: String) {
        dialogHost()?.showHeaderButton(label, selectAllAction)
    }

    /** The header button: selects every buyable episode, or none once all are selected. */
    private fun selectOrDeselectAllEpisodes() = with(viewModel) {
        isSelectionDirty = true
        // A null state counts as not selected, so the first tap selects all through
        // refreshEpisodeIds.
        if (selectionState.value == true) {
            purchasedIdsSource.value = emptyList()
        } else {
            refreshEpisodeIds()
        }
    }

    /**
     * Returns the union without duplicates in first-seen order: [1, 2] merged with [2, 3] gives
     * [1, 2, 3]. A null receiver returns an empty array whatever ids holds; null ids count as
     * empty.
     */
    private fun IntArray?.mergeWith(ids: IntArray?): IntArray {
        val merged = (this ?: return intArrayOf()).toSet() + (ids ?: intArrayOf()).toSet()
        return merged.toIntArray()
    }

    // 単行本ごとの件数を一度だけ再購読する
    fun handleEvdaNorMessage() {
        viewModel.title.observeOnce(
            viewLifecycleOwner,
            callback = EvdaNorCallback(this, 6),
        )
    }

    companion object {
        private const val KEY_SELECTION_IDS = "select_episode_id_list"

        /** The purchase bar's action (TitleIdProvider 0): the confirmation of the selection, once the title is there. */
        @JvmStatic
        fun observeMediatorData(fragment: BulkPurchaseFragment) = fragment.handleEvdaNorMessage()
    }

}
