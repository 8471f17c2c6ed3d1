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
    override val selectAllAction = ::selectOrDeselectAllEpisodes

    var selectedEpisodeIds = intArrayOf()
    /**
     * titleId is read when the view model factory is built in onCreate.
     */
    private val titleIdLazy = AppUtils.untrustedLazy(TitleIdProvider(this, 1))
    val titleId: Int get() = titleIdLazy.value as Int

    /**
     * Set only in onCreate, so any access before onCreate throws.
     */
    lateinit var viewModel: EvdaNorViewModel
    var isSelectionDirty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
            // Ties the composition to the view lifecycle, the same owner the observers in
            // onViewCreated use.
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

        // Restored through savedInstanceState, which is passed to the currentEpisodes observer.
        outState.putIntArray(KEY_SELECTION_IDS, selectedEpisodeIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogHost()?.setTitle("")

        viewModel.apply {
            title.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 1))
            selectionState.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 2))
            // Only this observer receives savedInstanceState, so it is where saved selection can
            // be read back.
            currentEpisodes.observe(viewLifecycleOwner, callback = SharedLambda(29, this@BulkPurchaseFragment, savedInstanceState))
            evdaNorTargets.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 3))
            evdaNorEnabled.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 4))
            selectedItems.observe(viewLifecycleOwner, callback = EvdaNorCallback(this@BulkPurchaseFragment, 5))
        }
        viewModel.loadEvdaNor()

        initScreen(this, 42)

        logEvent(AnalyticsEvent.SV_BULKPURCHASE_TOP, null)
        // Both keys must equal the "resultListenerKey" values the dialogs are given.
        setFragmentResultListener("request_key_buy_confirm_dialog", FragmentResultCallback(this, 2))
        setFragmentResultListener("request_key_buy_complete_dialog", FragmentResultCallback(this, 3))
    }

    private fun selectOrDeselectAllEpisodes() = with(viewModel) {
        // Example: selected [3,5] and purchasable [5,7] merge to {3,5,7}. With 4 episodes, 3 != 4,
        // so everything gets selected.
        val mergedIds = selectedIds.value.mergeWith(purchasableEpisodeIds)
        selectedIds.value = when {
            // 未選択の話、または購入済みの話があるなら全て選択
            mergedIds.size != episodes.value?.size -> isSelectionDirty.let { isDirty ->
                isSelectionDirty = true
                // After the first toggle the flag stays true, so later "select all" only unions
                // the current selection with purchasable ids.
                if (isDirty) {
                    selectedIds.value.mergeWith(purchasableEpisodeIds)
                } else {
                    // The first toggle takes every episode id plus purchasable ids. IntArray.plus
                    // keeps duplicates.
                    episodes.value.orEmpty()
                        .map { episode -> episode.id }
                        .toIntArray()
                        .plus(purchasableEpisodeIds)
                }
            }
            // すべて選択済みなら選択解除
            else -> {
                isSelectionDirty = true
                // Deselecting leaves purchasableEpisodeIds as the whole selection.
                purchasableEpisodeIds
            }
        }
    }

    private fun IntArray?.mergeWith(ids: IntArray?): IntArray {
        // A null receiver gives an empty array even when ids is non-null. A null ids is treated as
        // empty. Sets drop duplicates, and order is not kept.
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

        /** Loads the title's episodes for bulk purchase again. */
        @JvmStatic
        fun observeMediatorData(fragment: BulkPurchaseFragment) = fragment.viewModel.loadEvdaNor()
    }

}
