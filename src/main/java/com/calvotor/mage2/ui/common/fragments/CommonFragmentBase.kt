/*
 * Base fragment that ties each screen to its host activity's toolbar, bottom navigation,
 * orientation and secure-window flag through the ActivityInteraction interface. Subclasses
 * override the open properties, and the lifecycle callbacks apply them: onActivityCreated checks
 * orientation and installs the back handler, onResume applies orientation, navigation visibility
 * and both toolbar buttons, and onPause hides the keyboard and resets both buttons. isPaused and
 * isOrientationFixed are the state shared between these callbacks. Helpers forward measurement
 * events, loading state and network-error messages to app-wide services.
 */
package com.calvotor.mage2.ui.common.fragments

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.purchase.NotificationBus
import app.state.LoadState
import androidx.lifecycle.lifecycleScope
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import base.app.core.measurement.MeasurementEventTask
import app.shared.core.measurement.MeasurementSender
import base.app.core.ui.activity.ActivityInteraction
import base.app.core.ui.activity.ToolbarButtonType
import base.app.core.ui.activity.ToolbarRightSideButtonType
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.dialog.ExtensionDialogBase
import com.calvotor.mage2.ui.search.fragments.TitleSearchTopFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InvalidClassException
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * Any host activity must implement ActivityInteraction, or onAttach throws.
 */
abstract class CommonFragmentBase : Fragment() {

    /**
     * Category a subclass reports through fragmentType; the default is OTHER, and this class
     * itself never branches on the value.
     */
    enum class FragmentType {
        TOP_GROUP,
        OTHER,
        MODAL
    }

    /**
     * Starts true, becomes false in onResume and true again in onPause; the coroutine in
     * updateOrientation returns early while it is true.
     */
    private var isPaused = true

    /**
     * オリエンテーションの固定が終了しているか
     */
    private var isOrientationFixed = false

    /**
     * Builds a fresh WeakReference on each access, so activityInteraction is null whenever the
     * fragment has no activity or the activity is not an ActivityInteraction.
     */
    private fun getActivityInteractionReference(): WeakReference<ActivityInteraction?> =
        WeakReference(activity as? ActivityInteraction)

    val activityInteraction: ActivityInteraction?
        get() = getActivityInteractionReference().get()

    /**
     * Passed as is, possibly null, when an icon or text right-side button is registered in
     * setUpToolbarRightSideButton or changeToolbarRightSideButtonText.
     */
    open val onClickToolbarRightSideButton: (() -> Unit)? = null

    /**
     * 画面回転を許可するかどうか
     * trueの場合は端末に沿って縦固定もしくは横固定の自動となり、falseの場合は必然的に縦固定時のみ許可されるとする。
     */
    open val isEnableChangeOrientation: Boolean = false

    open val isShowBottomNavigation: Boolean = true

    open val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.NONE

    open val enableToolbarAction: Boolean = false

    open val toolbarRightSideButtonType: ToolbarRightSideButtonType =
        ToolbarRightSideButtonType.NONE

    /**
     * When false, onActivityCreated adds FLAG_SECURE to the activity window, and when true it
     * clears the flag, so each fragment resets the shared window's flag to its own value.
     */
    open val isEnableScreenCaptureAndRecord: Boolean = true

    open fun onToolbarClose(toolBarButtonType: ToolbarButtonType): Boolean {
        return true
    }

    open val fragmentType: FragmentType = FragmentType.OTHER

    override fun onAttach(context: Context) {
        super.onAttach(context)

        //ActivityInteraction 以外の Activity は許容しない
        if (context !is ActivityInteraction) {
            // activityInteraction is used with ?. everywhere else, so a host of the wrong type
            // would only turn those calls into no-ops; this check makes attach fail with
            // InvalidClassException instead.
            throw InvalidClassException("Activity does not extend ActivityInteraction")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reset on each activity creation, so a recreated fragment can run onOrientationFixed
        // again once the orientation is allowed.
        isOrientationFixed = false

        // Example: with isEnableChangeOrientation false and the activity currently in landscape,
        // this is skipped and onOrientationFixed waits for onConfigurationChanged to report
        // portrait.
        if (isAllowedOrientation()) {
            onOrientationFixed()
        }

        // Tied to viewLifecycleOwner so the callback is removed when the view is destroyed; it is
        // enabled from the start, so back presses reach onBack while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )

        // Android画面キャプチャ・動画の可否
        if (!isEnableScreenCaptureAndRecord) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // After onOrientationFixed sets isOrientationFixed, later rotations only forward the
        // configuration, so it runs once per activity creation.
        if (!isOrientationFixed && isAllowedOrientation()) {
            onOrientationFixed()
        }

        // Forwarded on every configuration change, whether or not the orientation became fixed.
        activityInteraction?.onFragmentConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()

        isPaused = false

        updateOrientation()

        // Applied on each resume because fragments share one activity: the resumed fragment's
        // values replace whatever the previous fragment set.
        activityInteraction?.apply{
            setBottomNavigationVisible(isShowBottomNavigation)
            toolbarActionEnabled(enableToolbarAction)
        }

        // Buttons are set up here and reset to NONE in onPause, so a paused fragment leaves no
        // registered toolbar handler behind.
        setUpToolbarRightSideButton()
        setUpToolbarLeftSideButton()
    }

    override fun onPause() {
        super.onPause()

        isPaused = true

        hideSoftKeyBoard()
        hideToolbarRightSideButton()
        hideToolbarLeftSideButton()
    }

    private fun updateOrientation() {
        this.viewLifecycleOwner.lifecycleScope.launch {
            if (isPaused) {
                return@launch
            }
            // USER lets the device rotate under the user's settings; PORTRAIT locks it, matching
            // isAllowedOrientation, which accepts only portrait when rotation is disabled.
            activity?.requestedOrientation = if (isEnableChangeOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun setUpToolbarRightSideButton() {
        // The type is always sent first; icon types then register the click handler, the bulk-buy
        // text type registers its string resource together with the handler, other types register
        // nothing, and the button is enabled in every case.
        activityInteraction?.setToolbarRightSideButtonType(toolbarRightSideButtonType)

        when (toolbarRightSideButtonType) {
            ToolbarRightSideButtonType.ICON_HELP,
            ToolbarRightSideButtonType.ICON_CLOSE,
            ToolbarRightSideButtonType.ICON_3POINTS,
            ToolbarRightSideButtonType.ICON_PURCHASE_RESTORE -> {
                activityInteraction?.registerToolbarRightSideIconButton(onClickToolbarRightSideButton)
            }
            ToolbarRightSideButtonType.TEXT_BULK_BUY_SELECT_ALL -> {
                val str: String = resources.getString(R.string.bulk_buy_select_all)
                activityInteraction?.registerToolbarRightSideText(str, onClickToolbarRightSideButton)
            }
            else -> {}
        }

        toolbarRightSideButtonEnabled(true)
    }

    fun hideToolbarRightSideButton() {
        // Unregisters the handler before setting the type to NONE; called from onPause.
        activityInteraction?.unregisterToolbarRightSideButton()
        activityInteraction?.setToolbarRightSideButtonType(ToolbarRightSideButtonType.NONE)
    }

    fun changeToolbarRightSideButtonText(text: String) {
        // Acts only for the bulk-buy text type, sending the new text with
        // onClickToolbarRightSideButton; for any other type the call does nothing.
        when (toolbarRightSideButtonType) {
            ToolbarRightSideButtonType.TEXT_BULK_BUY_SELECT_ALL -> {
                activityInteraction?.registerToolbarRightSideText(text, onClickToolbarRightSideButton)
            }
            else -> {}
        }
    }

    fun toolbarRightSideButtonEnabled(value :Boolean) {
        activityInteraction?.toolbarRightSideButtonEnabled(value)
    }

    private fun setUpToolbarLeftSideButton() {
        activityInteraction?.setToolbarLeftSideButtonType(this.toolbarLeftSideButtonType)
    }

    private fun hideToolbarLeftSideButton() {
        activityInteraction?.setToolbarLeftSideButtonType(ToolbarButtonType.NONE)
    }

    /**
     * オリエンテーションが固定された際に呼び出される
     */
    @CallSuper
    open fun onOrientationFixed() {
        // Subclasses must call super because this flag is what stops onConfigurationChanged from
        // calling again.
        isOrientationFixed = true
    }

    /**
     * 画面回転が許可されている場合、または縦向きの場合にtrue
     */
    private fun isAllowedOrientation(): Boolean {
        // Example: with rotation disabled and no activity attached, activity?.run is skipped and
        // the result stays false.
        var isAllowedOrientation = false
        if (isEnableChangeOrientation) {
            isAllowedOrientation = true
        } else {
            activity?.run {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    isAllowedOrientation = true
                }
            }
        }
        return isAllowedOrientation
    }

    open fun onBack(): Boolean{
        // Always returns true after asking the activity to go back; subclasses may override to
        // handle the press themselves.
        activityInteraction?.onBack()
        return true
    }

    /**
     * 引数なしのコンストラクタから生成する
     */
    private val titleSearchFragment: TitleSearchTopFragment by lazy {
        // Lazy, so one instance is built per fragment on first use and reused by every
        // openTitleSearchFragment call; without a no-argument constructor, first access throws
        // InvalidClassException.
        val constructor = TitleSearchTopFragment::class.constructors.firstOrNull { it.parameters.isEmpty() }
            ?: throw InvalidClassException("Default Constructor not found")
        constructor.call()
    }

    /**
     * 作品検索画面へ遷移
     */
    fun openTitleSearchFragment() {
        sendEventForMeasurement(MeasurementEvent.HEADER_TOP_CLICK_SEARCH)
        // Passes the same cached instance on each call.
        activityInteraction?.replace(titleSearchFragment)
    }

    /**
     * 計測タグイベント送信
     *
     * @param eventName イベント名
     * @param properties プロパティ
     */
    fun sendEventForMeasurement(
        eventName: MeasurementEvent,
        properties: Map<String, Any>? = null
    ) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached; properties may be null.
        MeasurementSender.sendEvent(requireActivity(), eventName, properties)
    }

    /** The activity's loading spinner for this screen's contents (LoadingRepository), shown or hidden. */
    fun displayContentsLoadingProgress(visible: Boolean) {
        val loading = MageApplication.getInstance().repositories.loadingRepository
        // Passes this fragment's own contentsLoading object to both add and removeLoading, so a
        // show and a later hide on the same fragment refer to the same entry.
        if (visible) loading.add(contentsLoading) else loading.removeLoading(contentsLoading)
    }

    /**
     * Holds LOADING from construction; this class never changes its value, only adds and removes
     * the object.
     */
    private val contentsLoading = MutableLiveData(LoadState.LOADING)

    /** Tells the user that the screen's contents could not be loaded (the app's message dialog). */
    fun showAlertConnectionFailure() {
        // getString needs an attached context and throws otherwise.
        NotificationBus.postMessage(getString(R.string.error_title_error_occur), getString(R.string.error_message_network))
    }

    /**
     * 計測タグ画面送信
     *
     * @param screenName 画面名
     * @param properties プロパティ
     */
    fun sendScreenViewForMeasurement(
        screenName: MeasurementScreen,
        properties: Map<String, Any>? = null
    ) {
        // Same precondition as sendEventForMeasurement: requireActivity throws if the fragment is
        // not attached.
        MeasurementSender.sendScreenView(requireActivity(), screenName, properties)
    }

    /**
     * キーボード非表示
     */
    private fun hideSoftKeyBoard() {
        // Each step may be null (no activity, no focused view, no window token, no input service),
        // and any null skips the hide.
        activity?.let { activity ->
            activity.currentFocus?.let { focusedView ->
                focusedView.windowToken?.let { token ->
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    fun showDialogExtension(dialog: ExtensionDialogBase) {
        // dialog.mode is used as the fragment tag, and the dialog is shown through the parent
        // fragment manager.
        dialog.show(parentFragmentManager, dialog.mode)
    }

    /**
     * 計測タグに任意のイベントを送信
     */
    fun stockEventBySendingScreenView(
        eventName: MeasurementEvent,
        properties: LinkedHashMap<String, Any>? = null
    ){
        val processingTask = MeasurementEventTask(eventName, properties)
        // On the main thread the task runs inline; from any other thread it is launched on
        // Dispatchers.Main in the application scope, so it always executes on the main thread,
        // later when posted.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            processingTask()
        } else {
            MageApplication.getInstance().applicationScope.launch(Dispatchers.Main) {
                processingTask()
            }
        }
    }
}
