/*
 * Runs one action that takes an Int index alongside a target, chosen by a type code. The index
 * acts as a point amount, an array or enum position, a result value or a score base. Type 0 starts
 * a coroutine that marks the purchase complete and later posts a result dialog. Every other branch
 * acts at once and returns Unit, except type 1, which returns an element.
 */
package app.callback2

import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import app.comic.model.ContentKindAlt
import app.comic.model.FavoriteState
import app.dialog.ChargeAndBuyDialogFragment
import app.purchase.FavoriteScoreStatus
import app.purchase.NotificationBus
import app.registry.IndexedRegistry
import app.titledetail2.TitleDetailAction
import app.viewer.ViewerDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * The primary constructor is private, so callers use the secondary constructors below.
 */
class IndexedAction private constructor(val type: Int, val index: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when(type) {
            0 -> {
                var fragment: ChargeAndBuyFragment = target as ChargeAndBuyFragment
                // This runs in the view lifecycle scope, so the delayed dialog is never posted
                // after the fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The flag is set before the delay, so ChargeAndBuyArgument type 3 reads true
                    // during the 2000 ms wait.
                    fragment.arguments?.putBoolean("key_episode_purchase_completed", true)
                    delay(2000)
                    val chargeAndBuyDialogFragment = ChargeAndBuyDialogFragment().apply {
                        arguments = bundleOf("key_mode" to "BuyEpisodeCompletedDialog", "requestKey" to "BuyEpisodeCompletedDialog")
                            .apply {
                                // The index is stored as the point amount, and ClickAction code 21
                                // reads it back.
                                putInt("point", index)
                            }
                    }
                    NotificationBus.postEvent(chargeAndBuyDialogFragment)
                }
            }
            1 -> {
                // Throws if index is outside the returned array.
                return (target as J7.c_2).z()[index]
            }
            2 -> {
                (target as TitleDetailAction).invoke(ContentKindAlt.values()[index])
            }
            3 -> {
                (target as ViewerDialog).setFragmentResult(
                    "viewer_table_of_contents_modal_request_key",
                    bundleOf(
                        "viewer_table_of_contents_modal_result_key" to index
                    )
                )
                (target as ViewerDialog).closeDialog()
            }
            4 -> {
                (target as DispatchLambda).invoke(index)
            }
            5 -> {
                (target as MediatorLiveData<FavoriteScoreStatus?>).value =
                    FavoriteScoreStatus(
                        FavoriteState.FAVORITE, index + 1
                    )
            }
            6 -> {
                (target as IndexedRegistry).items.remove(index)
            }
            else -> {
                (target as Function1<Int, Unit>?)?.invoke(index)
            }
        }
        return Unit
    }
    /**
     * Takes the parameters in target, index, type order and reorders them for the primary
     * constructor.
     */
    constructor(target:Any?,index:Int,type:Int) : this(type,index,target) {}
    /**
     * Fixes the type to 3, the ViewerDialog table-of-contents branch.
     */
    constructor(index: Int, target : ViewerDialog) : this(3,index,target) {}

}
