/*
 * Runs one of many unrelated actions on an untyped target, chosen by an integer code. Each branch
 * casts target to the type it expects, so a wrong pairing of target and code throws
 * ClassCastException. Some branches return a value read from fragment arguments, a size or a hash,
 * and the rest do their work and return Unit. PointPurchase relies on code 0, and IndexedAction
 * type 0 stores the "point" value that code 21 reads back.
 */
package app.callback2

import app.navigation.ActivityLauncher
import app.comment.CommentHistoryFragment
import app.comic.model.ContentSection
import app.dialog.ChargeAndBuyDialogFragment
import app.dialog.CommentMoreActionDialog
import app.dialog.IncompatibleOsNoticeDialog
import app.dialog.IncompatibleOsRegistrationDialog
import app.dialog.RegistrationDialogFragment
import app.dialog.ResultDialog
import app.dialog.ServiceSuspendDialogFragment
import app.base.splashDelayCoroutine
import app.viewmodel.SearchResultViewModel
import app.viewer3.LiveDataExtensions
import bookcase.BookcaseCallback
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.FirstPageActivity
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import com.calvotor.mage2.ui.screens.top.TopEventComposeView
import com.calvotor.mage2.ui.screens.top.TopTitleViewedHistoryComposeView
import com.calvotor.mage2.ui.screens.top.TopTodayTitleComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockAComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockBComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockCComposeView
import com.calvotor.mage2.ui.screens.top.blocks.TopBlockDComposeView
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlinx.coroutines.launch
import titledetail.TitleDetailFragmentAction
import androidx.lifecycle.lifecycleScope

/**
 * The type code never changes after construction, so one instance always performs the same branch.
 */
class ClickAction(val target :Any?,val type: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any {
        // Starts as "", so the String branches return an empty string when their argument is
        // missing.
        var result = ""
        when(type) {
            0 -> {
                (target as PointShortageAction).invoke()
            }
            1 -> {
                (target as BookcaseCallback).invoke()
            }
            2 -> {
                (target as TitleDetailFragmentAction).invoke()
            }
            3 -> {
                var fragment: CommentHistoryFragment = target as CommentHistoryFragment

                var latestLikeTime = fragment.arguments?.getString("latestLikeTime")
                if (latestLikeTime != null) {
                    result = latestLikeTime!!
                }
                return result
            }
            // Returns the element count of the list, for example 3 for a three-element list.
            4 -> return (target as List<String>).size
            10 -> (target as SearchResultViewModel).reload()
            // Adds up (key hash × 127) XOR value hash over all entries. Arrays are hashed by
            // content, so equal-content arrays give equal results. Addition makes the total
            // independent of iteration order. For example, a key hash of 1 and a value hash of 2
            // give 127 XOR 2 = 125 for that entry.
            11 -> {
                var result = 0
                (target as Map<String, Any>).entries.forEach { (key, value) ->
                    result += (key.hashCode()*127) xor (when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    })
                }
                return result
            }
            12 -> {
                // Codes 12 to 14 observe a header LiveData only while the view has a fragment.
                // They use that fragment's viewLifecycleOwner and pass a MultiActionHandler with
                // codes 4, 5 and 6 respectively.
                val view = (target as TopEventComposeView)
                view.fragment?.run {
                    LiveDataExtensions.observeWith(
                        view.topViewModel.eventHeader,
                        viewLifecycleOwner,
                        MultiActionHandler(view, 4)
                    )
                }
            }
            13 -> {
                val view = (target as TopTitleViewedHistoryComposeView)
                view.fragment?.run {
                    LiveDataExtensions.observeWith(
                        view.topViewModel.historyHeader,
                        viewLifecycleOwner,
                        MultiActionHandler(view, 5)
                    )
                }
            }
            14 -> {
                val view = (target as TopTodayTitleComposeView)
                view.fragment?.run {
                    LiveDataExtensions.observeWith(
                        view.topViewModel.updateHeader,
                        viewLifecycleOwner,
                        MultiActionHandler(view, 6)
                    )
                }
            }
            15 -> {
                // The flag is cleared before MainActivity is started, and the first-page activity
                // then finishes so it leaves the back stack.
                MageApplication.getInstance().isFirstPageActive = false
                val activity = target as FirstPageActivity
                ActivityLauncher.start(activity, MainActivity::class.java)
                activity.finish()
            }
            16 -> {
                var activity :SplashActivity = target as SplashActivity
                // Running in the activity's lifecycleScope means the splash delay is cancelled if
                // the activity is destroyed first.
                activity.lifecycleScope.launch { splashDelayCoroutine(activity) }
            }
            // Codes 17 to 20 pass each top block's own headerViewData to its header right-button
            // handler.
            17 -> (target as TopBlockAComposeView).onClickHeaderRightButton(
                (target as TopBlockAComposeView).headerViewData
            )
            18 -> (target as TopBlockBComposeView).onClickHeaderRightButton(
                (target as TopBlockBComposeView).headerViewData
            )
            19 -> (target as TopBlockCComposeView).onClickHeaderRightButton(
                (target as TopBlockCComposeView).headerViewData
            )
            20 -> (target as TopBlockDComposeView).onClickHeaderRightButton(
                (target as TopBlockDComposeView).headerViewData
            )
            21 -> {
                // Returns the "point" stored by IndexedAction type 0, or 0 when the dialog has no
                // arguments.
                var arg = (target as ChargeAndBuyDialogFragment).arguments
                return arg?.getInt("point") ?: 0
            }
            22 -> {
                return (target as CommentMoreActionDialog).arguments?.getInt("commentId") ?: 0
            }
            23 -> {
                var fragment: ResultDialog = target as ResultDialog
                val name = fragment.arguments?.getString("key_mode")
                if (name != null) {
                    return name
                }
                return result;
            }
            24 -> {
                var fragment: IncompatibleOsRegistrationDialog = target as IncompatibleOsRegistrationDialog
                // Because getString is given a default, errorMsg is null only when arguments are
                // null, and the branch then returns "". Codes 25 and 26 behave the same way.
                val errorMsg = fragment.arguments?.getString("notice_text", "")
                if (errorMsg != null) {
                    return errorMsg!!

                }
                return result;
            }
            25 -> {
                var fragment: IncompatibleOsNoticeDialog = target as IncompatibleOsNoticeDialog
                val errorMsg = fragment.arguments?.getString("notice_message", "")
                if (errorMsg != null) {
                    return errorMsg!!

                }
                return result;
            }
            26 -> {
                var fragment: RegistrationDialogFragment = target as RegistrationDialogFragment
                val errorMsg = fragment.arguments?.getString("notice_text", "")
                if (errorMsg != null) {
                    return errorMsg!!

                }
                return result;
            }
            27 -> {
                var fragment: ServiceSuspendDialogFragment = target as ServiceSuspendDialogFragment
                // Dismisses the dialog first, then finishes the hosting activity, and does nothing
                // for whichever of the two is null.
                fragment.dialog?.dismiss()
                fragment.activity?.finish()
            }
            28 -> {

                (target as Function1<ContentSection, Unit>?)?.invoke(ContentSection.COMIC)
            }
            else -> {
                // The stored initializer is run once and then cleared. A second invocation on the
                // same target therefore reaches the AssertionError branch.
                val jvmBuiltins = target as I7.i_2
                val initializer = jvmBuiltins.f
                if (initializer != null) {
                    val result = initializer.invoke() as JvmBuiltIns.Settings
                    jvmBuiltins.f = null
                    return result
                } else {
                    throw AssertionError("JvmBuiltins instance has not been initialized properly")
                }
            }
        }
        // Branches that only cause side effects end here and return Unit.
        return Unit
    }
}
