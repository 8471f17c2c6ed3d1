/*
 * Every open property and hook has a fixed default, so a subclass overrides only what differs.
 * Back and close both run through onBackPressed. The host accessors cast the activity to
 * DialogHost and give null when it isn't one, while miniGameController and retry depend on
 * MainActivity. All the companion's screen helpers end in setUpScreen, and the event helpers end
 * in AnalyticsTracker.logEvent.
 */
package app.webview

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.bookshelf.ui.DialogHost
import app.enums.AnalyticsEvent
import app.tracking.ScreenTracker
import app.navigation.FragmentNavigator
import app.search.SearchFragment
import com.calvotor.mage2.ui.common.activities.MainActivity
import minigame.MiniGameController

/**
 * Base of the `app.*` screens. The host activity (a [DialogHost]) reads the open members below
 * when it shows the screen, to set up its toolbar, bottom tabs and back handling; the screen
 * reaches the host through [dialogHost].
 */
open class BaseFragment : Fragment() {

    /**
     * Every Int setting defaults to 0, so a subclass that leaves one alone reports 0 to the host.
     */
    open val screenType: Int = 0
    open val fragmentType: Int = 0
    open val layoutId: Int = 0
    open val layoutType: Int = 0
    open val themeType: Int = 0
    open val spanCount: Int = 0
    open val columnCount: Int = 0
    open val gridSpanCount: Int = 0
    open val listSpanCount: Int = 0
    open val maxSelectCount: Int = 0
    open val minLines: Int = 0
    open val maxLines: Int = 0
    /**
     * Long text is cut at its end unless a subclass picks another TruncateAt.
     */
    open val ellipsizeMode: TextUtils.TruncateAt = TextUtils.TruncateAt.END
    /**
     * The header, toolbar, back button, footer and navigation are shown by default; the optional
     * behaviors from showSortOption to fullScreen are off.
     */
    open val showsHeader: Boolean = true
    open val shouldShowToolbar: Boolean = true
    open val isToolbarVisible: Boolean = true
    open val isBackButtonVisible: Boolean = true
    open val isFooterVisible: Boolean = true
    open val isNavigationVisible: Boolean = true
    open val showSortOption: Boolean = false
    open val shouldShowLoading: Boolean = false
    open val isOverlayEnabled: Boolean = false
    open val isHorizontal: Boolean = false
    open val fullScreen: Boolean = false
    /**
     * A null action means the screen offers none; a subclass supplies a lambda to take part.
     */
    open val openSearchAction: Function0<*>? = null
    open val titleSearchAction: (() -> Unit)? = null
    open val selectAllAction: (() -> Unit)? = null
    open val confirmDeleteAction: (() -> Unit)? = null
    open val allComicsClickListener: (() -> Unit)? = null

    /**
     * These hooks return 0 for the Int ones, false for isFullScreen, true for every other Boolean
     * and null for the unfocus action until overridden.
     */
    open fun toolbarType(): Int = 0
    open fun getPageType(): Int = 0
    open fun getScreenId(): Int = 0
    open fun getViewType(): Int = 0
    open fun getMenuType(): Int = 0
    open fun getTabCount(): Int = 0
    open fun getRequestCode(): Int = 0
    open fun getCacheSize(): Int = 0
    open fun currentScreenKind(): Int = 0
    open fun isFullScreen(): Boolean = false
    open fun isBackEnabled(): Boolean = true
    open fun isSwipeEnabled(): Boolean = true
    open fun isTrackingEnabled(): Boolean = true
    open fun isToolbarShown(): Boolean = true
    open fun isHomeAsUpEnabled(): Boolean = true
    open fun isShowBottomNavigation(): Boolean = true
    open fun isNavigationBarVisible(): Boolean = true
    open fun canPostEmpty(): Boolean = true
    open fun getEditTextUnFocusedAction(): Function0<Unit>? = null

    /** Back pressed while this screen is on top; the default goes one screen back. */
    open fun onBackPressed() {
        // popBackStack is skipped when the parent manager has no entries, so on its root screen
        // the default does nothing; popBackStack is asynchronous, so the screen leaves once the
        // manager runs its pending transactions.
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
    }

    open fun onCloseClicked() {
        // Close shares the back behavior, so overriding onBackPressed changes both.
        onBackPressed()
    }

    open fun onToolbarButtonClick() {
    }

    /**
     * False means the click wasn't handled; the two forwarding names below call this overload, so
     * overriding it covers all three.
     */
    open fun onToolbarButtonClick(toolBarButtonType: Int): Boolean = false
    open fun onToolbarButtonClicked(tag: Int): Boolean = onToolbarButtonClick(tag)
    open fun onToolBarButtonClicked(toolBarButtonType: Int): Boolean = onToolbarButtonClick(toolBarButtonType)

    /** Loads the screen's data again: a new screen of this class, with this one's arguments, takes its place. */
    open fun retry() {
        // The subclass needs a no-argument constructor reachable by reflection, or this throws.
        // When the activity isn't MainActivity, the new screen is built but never shown.
        val screen = javaClass.getDeclaredConstructor().newInstance().also { it.arguments = arguments }
        (activity as? MainActivity)?.showReplacingFragment(screen, false)
    }

    open fun refreshTab() {
    }

    /**
     * Each accessor below casts the activity again on every call; nothing is cached, and the
     * result is null while detached.
     */
    val dialogHost: DialogHost?
        get() = activity as? DialogHost

    /**
     * The JvmName keeps this getter apart from getNavigator() below, whose JVM signature it would
     * otherwise clash with.
     */
    @get:JvmName("navigatorHost")
    val navigator: DialogHost?
        get() = activity as? DialogHost

    fun dialogHost(): DialogHost? = activity as? DialogHost
    fun getNavigator(): DialogHost? = dialogHost()
    fun activityHost(): DialogHost? = dialogHost()
    fun hostActivity(): DialogHost? = dialogHost()
    fun getToolbarHost(): DialogHost? = dialogHost()
    fun toolbarHost(): DialogHost? = dialogHost()

    /**
     * Unlike the nullable accessors, this throws when the fragment isn't attached or its activity
     * isn't MainActivity.
     */
    fun miniGameController(): MiniGameController = (requireActivity() as MainActivity).miniGameController()

    /**
     * NONE skips locking, so the lazy value must only be touched from one thread.
     */
    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    /** Sends the screen view of [screen] (a ScreenTracker id). */
    fun setUpScreen(screen: Int) {
        // Every companion helper below ends here, so each sends the same screen view.
        ScreenTracker.sendScreen(screen, 4, null)
    }

    fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) {
        AnalyticsTracker.logEvent(event, params)
    }

    /**
     * trackEvent and trackScreen only forward to logEvent; trackScreen sends an event, not a
     * screen view.
     */
    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>?) = logEvent(event, params)

    fun trackScreen(event: AnalyticsEvent, params: Map<String, Any?>?) = logEvent(event, params)

    /** Opens the title search from the header's search button. */
    fun openTitleSearchFragment() {
        // The tap is logged even when there is no DialogHost and so no search opens.
        logEvent(AnalyticsEvent.HEADER_TOP_CLICK_SEARCH, null)
        dialogHost?.let { FragmentNavigator.navigate(it, SearchFragment()) }
    }

    /**
     * Apart from logEvent, each helper only calls fragment.setUpScreen(screen); names like
     * navigate or showResult send nothing beyond that screen view.
     */
    companion object {
        fun trackScreen(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun setupScreen(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun setScreenId(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun initScreen(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun setUpToolbar(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun setupDialogHostIfNeeded(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun applyScreenFlags(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun updatePageState(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun showResult(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun showEmptyResult(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun navigate(fragment: BaseFragment, screen: Int) = fragment.setUpScreen(screen)

        fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) = AnalyticsTracker.logEvent(event, params)
    }
}
