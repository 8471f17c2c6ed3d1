/*
 * Base activity that holds dialogs and loading messages back while paused and routes app-wide
 * events into ActivityCallback instances. onCreate subscribes callbacks for network results,
 * errors and bus dialogs, installs the startup listener and registers fragment-result listeners
 * for the dialogs those callbacks create. onPause sets the message handler to queueing and pauses
 * the dialog queue; onResume replays the buffered messages and shows the waiting dialog. The
 * dialog being shown stays at the queue head until connected() removes it and shows the next. Most
 * DialogHost header, footer and menu hooks are empty here.
 */
package app.base

import app.navigation.ActivityLauncher
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.bookshelf.ui.DialogHost
import app.dialog.BaseDialogFragment
import app.dialog.DialogQueue
import app.enums.AnalyticsEvent
import app.holder.StateHolder
import app.imageload.PendingMessageHandler
import app.prefs2.PrefsManager
import app.purchase.NotificationBus
import app.purchase.ConsentManager
import app.state.NetworkManager
import app.titledetail2.TitleDetailClickHandler
import app.tracking.ScreenTracker
import app.viewer3.LiveDataExtensions
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity

abstract class BaseActivity : AppCompatActivity(), DialogHost {
    var isDialogShowing: Boolean = false
    var networkErrorShown: Boolean = false

   companion object {
       fun logEvent(activity: BaseActivity, analyticsEvent: AnalyticsEvent) {
           AnalyticsTracker.logEvent(analyticsEvent, null)
       }

       fun trackScreen(activity: BaseActivity, screenName: Int) {
           ScreenTracker.sendScreen(screenName, 4, null)
       }
   }

    fun logEvent(analyticsEvent: AnalyticsEvent) = logEvent(this, analyticsEvent)

    fun trackScreen(screenName: Int) = trackScreen(this, screenName)

    /**
     * Default handler returned by currentMessageHandler; onPause and onResume toggle its queueing
     * flag and drain its queue.
     */
    val messageHandler: PendingMessageHandler = PendingMessageHandler()
    /**
     * Bound to this activity's supportFragmentManager; isShowing and isPaused decide when the
     * queue head may be shown.
     */
    val dialogQueue: DialogQueue = DialogQueue(supportFragmentManager)
    var screenId: Int = 1
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    val stateHolder: StateHolder = StateHolder(0, 0).apply {
        entries = LinkedHashMap()
    }

   override fun setHeaderBackAction(action: (() -> Unit)?) {
   }

   override fun showLoading() {
        // Goes through currentMessageHandler so a subclass's handler receives the message instead
        // of the default one.
        val handler = currentMessageHandler()
        // Message 1 is handled by the pending message handler
        handler.sendMessage(handler.obtainMessage(1))
   }

   override fun hideLoading() {
   }

   override fun prepareExit(z: Boolean) {
   }

   /**
    * A temporary WebView is created only to run the clears; clearCache(true) also deletes disk
    * files, and removeAllCookies(null) clears cookies without a completion callback before the
    * WebView is destroyed.
    */
   fun clearWebViewData() {
       val webView = WebView(this)
       webView.clearCache(true)
       webView.clearFormData()
       webView.clearHistory()
       webView.clearSslPreferences()
       CookieManager.getInstance().removeAllCookies(null)
       webView.destroy()
   }

   /**
    * Open so a subclass can substitute its handler; showLoading, onPause and onResume all go
    * through this method.
    */
   open fun currentMessageHandler(): PendingMessageHandler {
       return messageHandler
   }

   /**
    * Keys match the dialogs built by ActivityCallback kinds 0 and 3; with this activity as owner,
    * results are delivered only while it is started and the listeners are removed on destroy.
    */
   open fun registerResultListeners() {
       supportFragmentManager.setFragmentResultListener("request_key_network_error_dialog", this, FragmentResultHandler(
           this,
           0
       ))
       supportFragmentManager.setFragmentResultListener("request_key_offline_mode", this, FragmentResultHandler(this, 1))
   }

   override fun refreshHeader() {
   }

   override fun showHeaderButton(str: String?, action: (() -> Unit)?) {
   }

   override fun attachScrollView(recyclerView: RecyclerView?, z: Boolean, i2: Int) {
   }

   /**
    * Clears isShowing, drops the queue head and shows the new head unless paused or already
    * visible. Example: with A shown and B, C waiting, a call removes A, shows B and leaves B, C
    * queued.
    */
   final override fun connected() {
       val dialogQueue = this.dialogQueue
       dialogQueue.isShowing = false
       val linkedBlockingQueue = dialogQueue.queue
       linkedBlockingQueue.poll()
       val next = linkedBlockingQueue.peek()
       if (next != null && !dialogQueue.isPaused && !dialogQueue.isShowing && !next.isVisible) {
           next.showFromQueue(dialogQueue.fragmentManager, "dialog")
           dialogQueue.isShowing = true
       }
   }

   override fun clearState(clearType: String?, z: Boolean, z2: Boolean, z3: Boolean) {
   }

   override fun setHeaderTitle(str: String) {
   }

   override fun showHeader() {
   }

   override fun hideHeader() {
   }

   override fun resetHeader() {
   }

   override fun setHeaderVisible(z: Boolean) {
   }

   /**
    * Nothing is drawn as a header at this level, so its height is 0.
    */
   override fun getHeaderHeight(): Int {
       return 0
   }

   override fun updateConfiguration(newConfig: Configuration) {
   }

   override fun setHeaderType(type: Int) {
   }

   override fun setTitleEllipsize(truncateAt: TextUtils.TruncateAt) {
   }

   override fun showFooter() {
   }

   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
       lifecycle.addObserver(ConsentManager)
       // finish() does not return, so the observers and listeners below are still registered on
       // this finishing instance.
       if (PrefsManager.isAccountDeleted) {
           ActivityLauncher.start(this,
               AccountDeleteCompleteActivity::class.java)
           finish()
       }
       // Each observer gets its own ActivityCallback: kind 0 for results, 1 for errors, 2 for bus
       // dialogs.
       LiveDataExtensions.observeEvent(NetworkManager.resultLiveData, this,
           ActivityCallback(
               this,
               0
           ))
       LiveDataExtensions.observeEvent(NetworkManager.errorLiveData, this,
           ActivityCallback(
               this,
               1
           )
       )
       LiveDataExtensions.observeEvent(NotificationBus.messageLiveData, this,
           ActivityCallback(
               this,
               2
           )
       )

       val mageApplication = MageApplication.getInstance()
       val appCoordinator = mageApplication.startupController
       // The application holds a single listener, so each activity that is created or resumed
       // replaces the previous one's callback.
       appCoordinator.listener = ActivityCallback(
           this,
           4
       )

       registerResultListeners()
   }

   override fun onPause() {
       super.onPause()
       // While paused, loading messages are buffered and dialogs stay in the queue unshown.
       currentMessageHandler().queueing = true
       dialogQueue.isPaused = true
   }

   override fun onResume() {
       super.onResume()
       // Reinstalls this activity as the startup listener, since another activity's onCreate or
       // onResume may have replaced it.
       MageApplication.getInstance().startupController.listener = ActivityCallback(
           this,
           4
       )
       val pendingMessageHandler = currentMessageHandler()
       pendingMessageHandler.queueing = false
       // Replays buffered messages oldest first, removing each before re-sending it, after
       // queueing has been cleared.
       while (pendingMessageHandler.queue.size > 0) {
           val message = pendingMessageHandler.queue.elementAt(0)
           pendingMessageHandler.queue.removeElementAt(0)
           pendingMessageHandler.sendMessage(message)
       }

       val dialogQueue = this.dialogQueue
       dialogQueue.isPaused = false
       // Shows a head that arrived while paused; a dialog already showing is left alone.
       val next = dialogQueue.queue.peek()
       if (next != null && !dialogQueue.isPaused && !dialogQueue.isShowing && !next.isVisible) {
           next.showFromQueue(dialogQueue.fragmentManager, "dialog")
           dialogQueue.isShowing = true
       }
   }

   override fun setFooterVisible(z: Boolean) {
   }

   override fun setMenuClickHandler(titleDetailListItem: TitleDetailClickHandler?) {
   }

   /**
    * Shown at once only if the queue is empty, not paused, nothing is showing and the dialog isn't
    * visible; it is queued in every case, so a shown dialog stays at the head. Example: paused, A
    * arrives and waits; onResume then shows A.
    */
   final override fun enqueueDialog(baseDialogFragment: BaseDialogFragment) {
        val dialogQueue = this.dialogQueue
        val linkedBlockingQueue = dialogQueue.queue
        if (linkedBlockingQueue.isEmpty() && !dialogQueue.isPaused) {
            if (!dialogQueue.isShowing) {
                if (!baseDialogFragment.isVisible) {
                    baseDialogFragment.showFromQueue(dialogQueue.fragmentManager, "dialog")
                    dialogQueue.isShowing = true
                }
            }
        }
        linkedBlockingQueue.offer(baseDialogFragment)
   }

   override fun setHeaderClickHandler(onClick: TitleDetailClickHandler) {
   }

   override fun setFooterType(type: Int) {
   }

   override fun setBackEnabled(z: Boolean) {
   }

   override fun showFragment(fragment: BaseFragment, z: Boolean, z2: Boolean) {
   }

   override fun hideFooter() {
   }

   override fun scrollToTop() {
   }

   override fun closeMenu() {
   }

   override fun setLoadingVisible(z: Boolean) {
   }

}
