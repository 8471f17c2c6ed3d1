package com.calvotor.mage2.ui.common.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import app.base.BaseActivity
import app.base.ComposeBlockLambda
import app.base.ReservationToastState
import app.comic.model.ReservationType
import app.callback2.DispatchLambda
import app.purchase.EventManager
import app.prefs2.PrefsManager
import app.callback2.ShopPointActionLambda
import app.ui.binding.SlideDownNotificationLayoutBinding
import app.viewmodel.NotifyMessageViewModel
import com.calvotor.mage2.ui.common.views.SlideDownNotificationLayout
import app.base.MainActivityAction
import app.base.MainActivityCallback
import app.base.MainActivityResultCallback
import app.base.MainActivityResultListener
import app.base.ReferenceInvoker
import app.base.ResultHandlerLambda
import app.capi.LiveDataUtils
import app.bookshelf.ui.UriRouter
import app.handlers.BottomNavCallback
import app.purchase.DialogQueue as StartupJobQueue
import app.purchase.ComicViewer
import app.purchase.PurchaseStateStore
import app.purchase.ViewerConfirmArgument
import app.purchase.TopInitialJob
import app.purchase.FavoriteTitleStore
import app.purchase.TapjoyOfferWallHelper
import app.push.DismissableDialogHolder
import app.viewer3.LiveDataExtensions
import app.state.LoadState
import app.top.TopFragment
import app.viewmodel.BillingViewModel
import app.webview.BaseFragment
import app.viewer2.BaseViewerFragment
import base.app.core.ui.activity.ActivityInteraction
import base.app.core.ui.activity.ToolbarButtonType
import base.app.core.ui.activity.ToolbarRightSideButtonType
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.dialog.DialogBase
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calvotor.mage2.R
import minigame.MiniGameController
import app.ads.reward.RewardedAdWrapper
import minigame.VideoEpisodeManager
import kotlin.jvm.internal.Ref

/**
 * The single host of every screen. Screens of both layers live in one container: `app.*`
 * screens come through [showFragment] (DialogHost), `com.calvotor.mage2.ui.*` screens through
 * [addFragment] and [replace] (ActivityInteraction). The bottom tabs switch the root screen; each
 * back-stack entry is named after its fragment's class. Dialogs wait in BaseActivity's queue.
 */
class MainActivity : BaseActivity(), ActivityInteraction {

    /** The views of activity_main that the screens and handlers reach. */
    class Binding(val root: View) {
        val headerView: FrameLayout = root.requireViewById<FrameLayout>(R.id.headerView)
        val appBarLayout: AppBarLayout = root.requireViewById<AppBarLayout>(R.id.appBarLayout)
        val toolbar: Toolbar = root.requireViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle: TextView = root.requireViewById<TextView>(R.id.toolbarTitle)
        val toolbarRightButton: TextView = root.requireViewById<TextView>(R.id.toolbarRightButton)
        val noticeBadge: View = root.requireViewById<View>(R.id.noticeBadge)
        val fragmentContainer: FrameLayout = root.requireViewById<FrameLayout>(R.id.fragmentContainer)
        val bottomNavigation: BottomNavigationView = root.requireViewById<BottomNavigationView>(R.id.bottomNavigation)
        val goToPageHeadButton: View = root.requireViewById<View>(R.id.goToPageHeadButton)
        val composeView: ComposeView = root.requireViewById<ComposeView>(R.id.composeView)
        val loadingView: ProgressBar = root.requireViewById<ProgressBar>(R.id.loadingView)
        val dialogComposeView: ComposeView = root.requireViewById<ComposeView>(R.id.dialogComposeView)
    }

    /** The load state of the start; the tabs are locked while it is LOADING. */
    class MainViewModel : ViewModel() {
        val loadState = MutableLiveData<LoadState>()
    }

    /** What a repeated tap on the current tab scrolls back to the top. */
    class ScrollToTopHandler {
        fun interface Listener {
            fun onScrollToTop(target: View?)
        }

        var target: View? = null
        var listener: Listener? = null
    }

    lateinit var binding: Binding
    val mainViewModel: MainViewModel by viewModels()
    val scrollToTopHandler = ScrollToTopHandler()

    /** Tab taps are ignored while set. */
    var isNavigationLocked = false

    /** Set while a mini game start waits for its status; back presses are ignored meanwhile. */
    var hasStarted = false

    /** Set for five seconds after the first back press at the root; a second press leaves the app. */
    var isExitConfirmPending = false

    /** Set while a rewarded ad is being fetched for the user. */
    var isWaitingForAd = false

    /** Set while a dialog-driven transition runs; cleared when the new screen is placed. */
    var dialogLocked = false
    var isTransitioning = false
    var resumeAction = 0
    var isAvailable: Boolean? = null
    var isUpdate = false

    /** The ad whose pending request the loading overlay's cancel drops (a BadgeTypeMapper code); 0 for none. */
    var adProvider = 0

    val errorHandler = RequestErrorDialogs()

    /** The loading view follows the offer wall's request while it is asked for. */
    fun setupOfferWall() {
        LiveDataExtensions.observe(TapjoyOfferWallHelper.loadStatus, this) { state ->
            if (state != null) setLoadingVisible(state == LoadState.LOADING)
        }
    }

    /** Shows the notice badge when an update or a new notice is there. */
    fun updateUi() {
        if (isAvailable == true || isUpdate) binding.noticeBadge.isVisible = true
    }

    private var backEnabled = true
    private var rightSideAction: (() -> Unit)? = null

    val miniGameController: MiniGameController by lazy {
        (MainActivityAction(this, 1).invoke() as MiniGameController).also {
            it.activityRef = java.lang.ref.WeakReference(this)
        }
    }

    fun miniGameController(): MiniGameController = miniGameController

    val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        MainActivityResultCallback(this, 0).onActivityResult(it)
    }

    val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        MainActivityResultCallback(this, 1).onActivityResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The notification permission's request, which the push prompt's flows launch.
        DismissableDialogHolder.permissionLauncher = notificationPermissionLauncher
        setContentView(R.layout.activity_main)
        binding = Binding(requireViewById<View>(R.id.mainRoot))
        // A screen that back shows again (its stack entry popped) gets its bars as when it was pushed.
        var depth = 0
        supportFragmentManager.addOnBackStackChangedListener {
            val now = supportFragmentManager.backStackEntryCount
            if (now < depth) (currentFragment as? BaseFragment)?.let { applyScreenSettings(it) }
            depth = now
        }
        val navigation = binding.bottomNavigation
        navigation.setOnItemSelectedListener { item ->
            !BottomNavCallback(navigation).onMenuItemSelected(navigation.menu as MenuBuilder, item)
        }
        binding.goToPageHeadButton.setOnClickListener { scrollToTop() }
        binding.toolbarRightButton.setOnClickListener { rightSideAction?.invoke() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A screen that takes no back (the viewers) is closed by its own close.
                if (backEnabled) onBack() else (currentFragment as? BaseFragment)?.onCloseClicked()
            }
        })
        // The rewarded-video unlock of episodes (the viewer's answers and ComicViewer read it)
        // plays on this activity's rewarded ad.
        VideoEpisodeManager.instance = VideoEpisodeManager(RewardedAdWrapper.getInstance(this, getString(R.string.max_ad_unit_id_mini_game)))
        // A screen that opens an episode or a comic publishes it here; the viewer replaces the
        // stack above the last viewer. A missing ticket is told by a dialog. The viewer that an
        // earlier activity of the process opened (the value that the object keeps) is not opened
        // again over this one's screen (a link's lottery game, say).
        LiveDataExtensions.observeEvent(ComicViewer.transitionEventsView, this) { argument ->
            if (argument != null) MainActivityCallback(this, 5).invoke(argument)
        }
        // A paid episode's status waits for the purchase dialog's choice (asked once, by the
        // activity shown when the status came).
        LiveDataExtensions.observeEvent(ComicViewer.dialogEventsView, this) { argument ->
            if (argument is ViewerConfirmArgument) MainActivityCallback(this, 6).invoke(argument)
        }
        // An event tapped on a screen (the Top, the event list, a title) opens its page, one at a time.
        LiveDataExtensions.observeEvent(EventManager.eventLiveData, this, DispatchLambda(3, Ref.BooleanRef(), this))
        LiveDataExtensions.observeEvent(ComicViewer.errorStateView, this) { state ->
            if (state != null) MainActivityCallback(this, 9).invoke(state)
        }
        // A whole comic: its purchase is confirmed in a dialog, then the bought comic opens (each,
        // as the ticket error above, once: a later activity of the process neither asks nor opens again).
        LiveDataExtensions.observeEvent(ComicViewer.comicConfirmEvent, this) { argument ->
            if (argument != null) MainActivityCallback(this, 8).invoke(argument)
        }
        LiveDataExtensions.observeEvent(PurchaseStateStore.favoriteLiveData, this) { argument ->
            if (argument != null) MainActivityCallback(this, 7).invoke(argument)
        }
        // A screen asks for a title's share chooser through the application's share event.
        LiveDataExtensions.observe(MageApplication.getInstance().notifier.shareRequest, this) { holder ->
            if (holder != null) {
                MageApplication.getInstance().notifier.shareRequest.value = null
                DispatchLambda(4, holder, this).invoke(holder.titleShare)
            }
        }
        // A reward video's confirm dialog, asked for by the top screen or the point shop.
        LiveDataExtensions.observe(miniGameController.dialogImageUrl, this) { imageUrl ->
            if (imageUrl != null) {
                miniGameController.dialogImageUrl.value = null
                MainActivityCallback(this, 12).invoke(imageUrl)
            }
        }
        // The play that a watched mini game ad earns: the game is kept and opened.
        LiveDataExtensions.observe(miniGameController.resultData, this) { response ->
            if (response != null) app.content2.DispatchLambda(miniGameController, 9).invoke(response)
        }
        // The mini game's errors (no ad to show, a cancelled ad) are told in a dialog.
        LiveDataExtensions.observe(miniGameController.messageData, this) { message ->
            if (message != null) MainActivityCallback(this, 13).invoke(message)
        }
        // The purchase and mini game dialogs answer here, each key to its type of result listener.
        mapOf(
            "request_key_mini_game_finish_network_error_dialog" to 0,
            "request_key_free_point_get_movie_confirm_dialog" to 1,
            "request_key_buy_episode_confirm_dialog" to 2,
            "request_key_buy_comic_dialog" to 3,
            "request_key_mini_game_dialog" to 4,
            // The consent retry (ConsentManager.buildRetryDialog): its OK requests the consent again.
            "okDialog" to 5,
            "request_key_check_mini_game_continue_dialog" to 6,
            "request_key_buy_episode_dialog" to 7,
        ).forEach { (key, type) ->
            supportFragmentManager.setFragmentResultListener(key, this, MainActivityResultListener(this, type))
        }
        // The start's bookmark dialogs (MainActivityCallback 4): OK or Cancel is handed to the waiting
        // BookmarkNotifyCoroutine, which clears the bookmark and on OK opens it; the ended rental's notice clears it.
        supportFragmentManager.setFragmentResultListener("request_key_bookmark_confirm_dialog", this, CallbackDispatcher(7))
        supportFragmentManager.setFragmentResultListener("request_key_bookmark_error_dialog", this, CallbackDispatcher(8))
        // The slide-down notifications that screens post through the application's result holder
        // slide in below the header.
        val slideDown = requireViewById<SlideDownNotificationLayout>(R.id.slideDownNotification)
        slideDown._binding = SlideDownNotificationLayoutBinding.bind(slideDown)
        LiveDataExtensions.observeNonNull(ViewModelProvider(this)[NotifyMessageViewModel::class.java].messageLiveData, this,
            ShopPointActionLambda(slideDown, this, binding.headerView.layoutParams.height, 3))
        // Notices from the server, and the login bonus ids that the Top tab's request publishes.
        MainActivityAction(this, 6).invoke()
        MainActivityAction(this, 8).invoke()
        // The offer wall's connection, and the store's client that the point shop buys through.
        MainActivityAction(this, 2).invoke()
        MageApplication.getInstance().billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        // The screens' link routes, on the application's router, open their screens here.
        UriRouter(this, supportFragmentManager)
        // The start (ResultHandlerLambda 1), once the account has loaded: a user whom the consent
        // service still asks goes back to the first page; with the terms and the privacy policy
        // accepted the consent is updated, then the top tab shows and the link opens (a failed
        // update offers a retry); else the welcome screen asks for them.
        if (savedInstanceState == null) {
            val accounts = MageApplication.getInstance().repositories.accountRepository
            // A link may start it in a process where no start loaded the account.
            accounts.loadAccount()
            LiveDataUtils.observeResult(accounts.accountResult, this, ResultHandlerLambda(1, this, accounts, intent.data))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openLink(intent)
    }

    /** A link that started the activity (a push, another app) opens its screen over the top tab. */
    private fun openLink(intent: Intent?) {
        intent?.data?.let { MageApplication.getInstance().eventTracker.handleUri(this, it) }
    }

    /** The fragment on screen. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    // region screen stack

    /**
     * Makes [fragment] the root screen: the back stack is cleared first. A viewer goes over the screen
     * that opened it (MainActivityCallback 5 and 7 pop the viewers above it themselves, and flag the
     * episode list beneath for the return).
     */
    override fun replaceFragment(fragment: Fragment) {
        resetNavigation()
        if (fragment !is BaseViewerFragment) supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        push(fragment, true)
    }

    /** Replaces the screen on top, or with [clear] the whole stack, by [fragment]. */
    fun showReplacingFragment(fragment: Fragment, clear: Boolean) {
        if (clear) {
            replaceFragment(fragment)
        } else {
            supportFragmentManager.popBackStackImmediate()
            push(fragment, true)
        }
    }

    fun showFragment(fragment: Fragment, clear: Boolean = false) = showReplacingFragment(fragment, clear)

    private fun push(fragment: Fragment, addToBackStack: Boolean) {
        val name = fragment::class.java.simpleName
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, name)
        if (addToBackStack) transaction.addToBackStack(name)
        transaction.commitAllowingStateLoss()
        // A ui screen sets its own title and buttons on the bar, which a screen before it may have hidden.
        if (fragment is BaseFragment) applyScreenSettings(fragment)
        else if (fragment is com.calvotor.mage2.ui.common.fragments.CommonFragmentBase) setHeaderVisible(true)
    }

    /** Pops every entry above the lowest one that [filter] accepts, that one included. */
    fun popBackStackTo(filter: (FragmentManager.BackStackEntry) -> Boolean) {
        val manager = supportFragmentManager
        for (i in 0 until manager.backStackEntryCount) {
            val entry = manager.getBackStackEntryAt(i)
            if (filter(entry)) {
                manager.popBackStackImmediate(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                return
            }
        }
    }

    /** Drops the go-to-top target and unlocks the tabs before a new root screen. */
    fun resetNavigation(force: Boolean = false) {
        unregisterRecyclerViewFromGoToHeadButton()
        if (force) isNavigationLocked = false
    }

    /** Reflects the start's load state in the loading view. */
    fun handleState(state: LoadState) {
        mainViewModel.loadState.value = state
        setLoadingVisible(state == LoadState.LOADING)
    }

    fun hideTitleText() {
        binding.toolbarTitle.text = ""
    }

    /** Leaves the app, or with [confirmed] false only arms the second back press. */
    fun finishApp(confirmed: Boolean) {
        if (confirmed) finish() else isExitConfirmPending = true
    }

    override fun showFragment(fragment: BaseFragment, z: Boolean, z2: Boolean) {
        if (z) {
            replaceFragment(fragment)
        } else {
            push(fragment, !z2)
        }
    }

    private fun applyScreenSettings(fragment: BaseFragment) {
        setHeaderVisible(fragment.isToolbarVisible && fragment.shouldShowToolbar && !fragment.isFullScreen())
        setFooterVisible(fragment.isFooterVisible && fragment.isNavigationVisible && fragment.isShowBottomNavigation())
        backEnabled = fragment.isBackEnabled()
        unregisterToolbarRightSideButton()
        showSearchButton(fragment)
    }

    /** A screen's title search (the tabs' openSearchAction or titleSearchAction) is the toolbar's right button. */
    private fun showSearchButton(fragment: BaseFragment) {
        val search = fragment.openSearchAction ?: fragment.titleSearchAction ?: return
        setToolbarRightSideButtonType(ToolbarRightSideButtonType.TITLE_SEARCH)
        registerToolbarRightSideIconButton { search.invoke() }
    }

    override fun addFragment(fragment: Fragment) = push(fragment, true)

    /** Makes the screen on top anew, which loads its data again (the bulk-buy screen after a purchase). */
    override fun refresh() {
        // Two transactions: a detach and attach in one would cancel out.
        currentFragment?.let { listOf(supportFragmentManager.beginTransaction().detach(it), supportFragmentManager.beginTransaction().attach(it)).forEach { t -> t.commitNowAllowingStateLoss() } }
    }

    /**
     * Leaves the screen on top. A link's screen (the lottery game) cleared the stack and is the
     * only one: leaving it shows the Top tab, not an empty screen.
     */
    override fun close() = if (supportFragmentManager.backStackEntryCount > 1) super.close() else showHome()

    override fun replace(fragment: Fragment) = showReplacingFragment(fragment, false)

    /** Back: ignored while a mini game starts; else the screen on top, then the stack, then exit. */
    override fun onBack() {
        if (hasStarted) return
        val top = currentFragment
        if (top is BaseFragment && top.isAdded && supportFragmentManager.backStackEntryCount > 1) {
            // The screen hears of its back button first (the icon list applies the chosen icon).
            top.onToolbarButtonClicked(ToolbarButtonType.BACK.ordinal)
            top.onBackPressed()
            return
        }
        ReferenceInvoker(0, this).invoke()
    }

    /** Back to the top tab as the only screen. */
    fun showHome() {
        binding.bottomNavigation.menu.findItem(R.id.bottomMenuTop)?.isChecked = true
        replaceFragment(TopFragment())
    }

    // endregion

    // region dialogs

    override fun requestToShowDialog(dialog: DialogBase) {
        dialog.show(supportFragmentManager, dialog::class.java.simpleName)
    }

    override fun onDismissDialog() {
    }

    /** A `ui` dialog without a target fragment answers the screen on top. */
    @Suppress("DEPRECATION")
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /** Queues the start-up dialogs of the top page, one at a time through the start-up queue. */
    override fun setUpTopPageConfirmDialogs() {
        val wasEmpty = StartupJobQueue.queue.isEmpty()
        prepareScreen()
        if (wasEmpty) StartupJobQueue.showNext()
    }

    /** The top page's start (app.top.TopFragment, which then shows the queue's head) queues its start-up dialogs. */
    override fun prepareScreen() {
        val jobs = listOf(
            TopInitialJob(1) { MainActivityAction(this, 4).invoke() },
            TopInitialJob(2) { MainActivityAction(this, 5).invoke() },
            TopInitialJob(3) { showReservationToast() },
            TopInitialJob(4) { MainActivityAction(this, 7).invoke() },
            // The Bookcase's favorites tutorial, once, after a favorite is saved (action 3 hides it).
            TopInitialJob(6) {
                if (PrefsManager.favoriteBookcaseTutorialViewed || FavoriteTitleStore.favoriteTitles.isEmpty()) StartupJobQueue.dismiss(6)
                else { PrefsManager.favoriteBookcaseTutorialViewed = true; MainActivityAction(this, 9).invoke() }
            },
            TopInitialJob(7) { MainActivityAction(this, 10).invoke() },
            TopInitialJob(8) { MainActivityAction(this, 11).invoke() },
        )
        jobs.forEach { StartupJobQueue.queue.offer(it) }
    }

    /** The start-up job whose reservation toast was taken, the queue's head until its slide-down ends. */
    private var reservationToastJob: TopInitialJob? = null

    /**
     * The start's reservation toast, once the boot has chosen it (ReservationToastCoroutine): the
     * slide-down of a title's new or reservable volume below the header (ComposeBlockLambda 0), whose
     * end, or NONE, hands on. It is taken (NONE is left), so a later round of the queue shows it no
     * more; the queue's head may run again meanwhile (any dismissal runs the head, the login bonus's
     * too): before the toast it waits for it once, and once taken it leaves the slide-down be.
     */
    private fun showReservationToast() {
        if (reservationToastJob != null && StartupJobQueue.queue.peek() === reservationToastJob) return
        val toast = ReservationToastState.reservationToast
        toast.removeObservers(this)
        toast.observe(this, object : Observer<Pair<String, ReservationType>?> {
            override fun onChanged(value: Pair<String, ReservationType>?) {
                if (value == null) return
                toast.removeObserver(this)
                toast.value = Pair("", ReservationType.NONE)
                reservationToastJob = StartupJobQueue.queue.peek()
                binding.composeView.setContent(composableLambdaInstance(1729384501, true, ComposeBlockLambda(0, Triple(null, value.first, value.second), this@MainActivity)) as @Composable () -> Unit)
            }
        })
    }

    // endregion

    // region toolbar (header)

    override fun setHeaderTitle(str: String) {
        binding.toolbarTitle.text = str
    }

    override fun setToolbarTitle(title: String) = setHeaderTitle(title)

    override fun setTitleEllipsize(truncateAt: TextUtils.TruncateAt) {
        binding.toolbarTitle.ellipsize = truncateAt
    }

    override fun showHeader() = setHeaderVisible(true)

    override fun hideHeader() = setHeaderVisible(false)

    override fun hideToolbar() = setHeaderVisible(false)

    override fun setHeaderVisible(z: Boolean) {
        binding.appBarLayout.isVisible = z
    }

    override fun getHeaderHeight(): Int = binding.headerView.height

    override fun showToolbarLogo() {
        setHeaderVisible(true)
        binding.toolbarTitle.text = getString(R.string.app_name)
    }

    override fun expandToolbar(expand: Boolean) {
        setHeaderVisible(true)
        binding.appBarLayout.setExpanded(expand)
    }

    override fun toolbarActionEnabled(enabled: Boolean) {
        binding.toolbar.isEnabled = enabled
    }

    override fun setToolbarLeftSideButtonType(type: ToolbarButtonType) {
        if (type == ToolbarButtonType.NONE) {
            binding.toolbar.navigationIcon = null
            binding.toolbar.setNavigationOnClickListener(null)
        } else {
            binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            binding.toolbar.setNavigationOnClickListener { onBack() }
        }
    }

    override fun setToolbarRightSideButtonType(type: ToolbarRightSideButtonType) {
        binding.toolbarRightButton.isVisible = type != ToolbarRightSideButtonType.NONE
        binding.toolbarRightButton.text = if (type == ToolbarRightSideButtonType.TITLE_SEARCH) "Search" else ""
    }

    override fun registerToolbarRightSideIconButton(onClick: (() -> Unit)?) {
        rightSideAction = onClick
    }

    override fun registerToolbarRightSideText(text: String, onClick: (() -> Unit)?) {
        binding.toolbarRightButton.text = text
        binding.toolbarRightButton.isVisible = true
        rightSideAction = onClick
    }

    override fun unregisterToolbarRightSideButton() {
        rightSideAction = null
        binding.toolbarRightButton.isVisible = false
    }

    override fun toolbarRightSideButtonEnabled(enabled: Boolean) {
        binding.toolbarRightButton.isEnabled = enabled
    }

    override fun showHeaderButton(str: String?, action: (() -> Unit)?) {
        if (str == null) unregisterToolbarRightSideButton() else registerToolbarRightSideText(str, action)
    }

    override fun resetHeader() {
        unregisterToolbarRightSideButton()
        setHeaderVisible(true)
        (currentFragment as? BaseFragment)?.let { showSearchButton(it) }
    }

    override fun handleNotificationSetting() {
        MainActivityAction(this, 10).invoke()
    }

    override fun setBackEnabled(z: Boolean) {
        backEnabled = z
    }

    override fun onFragmentConfigurationChanged(newConfig: Configuration) {
        updateConfiguration(newConfig)
    }

    // endregion

    // region bottom tabs (footer)

    override fun setBottomNavigationVisible(visible: Boolean) = setFooterVisible(visible)

    override fun setFooterVisible(z: Boolean) {
        binding.bottomNavigation.isVisible = z
    }

    override fun showFooter() = setFooterVisible(true)

    override fun hideFooter() = setFooterVisible(false)

    override fun updateBottomNavigationBadge(titleId: Int?) {
        binding.bottomNavigation.getOrCreateBadge(R.id.bottomMenuBookcase).isVisible = titleId != null
    }

    // endregion

    // region loading and go-to-top

    override fun showLoading() {
        super.showLoading()
        setLoadingVisible(true)
    }

    override fun hideLoading() = setLoadingVisible(false)

    override fun setLoadingVisible(z: Boolean) {
        binding.loadingView.isVisible = z
    }

    override fun attachScrollView(recyclerView: RecyclerView?, z: Boolean, i2: Int) {
        if (recyclerView == null) {
            unregisterRecyclerViewFromGoToHeadButton()
        } else {
            registerRecyclerViewToGoToHeadButton(recyclerView, true, 0)
        }
    }

    override fun registerRecyclerViewToGoToHeadButton(view: View, smoothScroll: Boolean, marginBottomResId: Int) {
        scrollToTopHandler.target = view
        scrollToTopHandler.listener = ScrollToTopHandler.Listener { target ->
            when (target) {
                is RecyclerView -> if (smoothScroll) target.smoothScrollToPosition(0) else target.scrollToPosition(0)
                is NestedScrollView -> if (smoothScroll) target.smoothScrollTo(0, 0) else target.scrollTo(0, 0)
                else -> target?.scrollTo(0, 0)
            }
        }
        if (view is RecyclerView) {
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (scrollToTopHandler.target === recyclerView) {
                        binding.goToPageHeadButton.visibility =
                            if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
                    }
                }
            })
        }
    }

    override fun unregisterRecyclerViewFromGoToHeadButton() {
        scrollToTopHandler.target = null
        scrollToTopHandler.listener = null
        binding.goToPageHeadButton.visibility = View.INVISIBLE
    }

    override fun scrollToTop() {
        scrollToTopHandler.listener?.onScrollToTop(scrollToTopHandler.target)
    }

    // endregion
}
