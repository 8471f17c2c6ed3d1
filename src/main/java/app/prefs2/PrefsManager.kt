/*
 * Keeps the app's settings in one SharedPreferences through Pref, a delegate that binds one key to
 * a typed default. Each get reads prefs afresh and each set writes through an editor with apply,
 * so no value is held in memory here. prefs must be assigned before any setting is touched. Alias
 * properties delegate to other properties, so several names read and write one key, and three Pref
 * objects are public fields that also back delegated properties.
 */
package app.prefs2

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in the "Settings" SharedPreferences that MageApplication.initSettings
 * hands in through [prefs]. Names that callers use for the same setting share one key.
 */
object PrefsManager {
    /**
     * lateinit: touching any setting before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    @get:JvmName("getSettings")
    @set:JvmName("setSettings")
    lateinit var prefs: SharedPreferences

    /** One stored value; get/set/put take the property as the delegated-property calls do. */
    class Pref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = get(property)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value, property)

        /**
         * The runtime type of default picks the getter. For example, Pref("UserID", 0) uses getInt
         * and gives 0 when the key is absent. SharedPreferences throws ClassCastException if the
         * key was stored as another type. Every default that is not Boolean, Int or Long goes to
         * getString.
         */
        @Suppress("UNCHECKED_CAST")
        fun get(property: KProperty<*>?): T = when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            else -> prefs.getString(key, default as String?)
        } as T

        /**
         * The runtime type of value picks the putter, so it must match the type used when reading,
         * or later gets throw.
         */
        fun set(value: T, property: KProperty<*>?) {
            val editor = prefs.edit()
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value as String?)
            }
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // get right after set sees the new value.
            editor.apply()
        }

        /**
         * The same as set; property is ignored by both.
         */
        fun put(value: T, property: KProperty<*>?) = set(value, property)
    }

    /**
     * These three objects also back isFirstTermsAndPolicyViewed, bookmarkStatus and
     * hasCompletedConsent, so their get and set work on the same keys as those properties.
     */
    @JvmField val firstTermsAndPolicyViewed = Pref("FirstTermsAndPolicyViewed", false)
    @JvmField val viewerBookmarkStatus = Pref("ViewerBookmarkStatus", "")
    @JvmField val completedConsentFlow = Pref("CompletedConsentFlow", false)

    // Declaration order gives the indices of delegatedProperties (7, 12 and 33 are used by callers).
    @get:JvmName("getUserIdValue") @set:JvmName("setUserIdValue") var userId: Int by Pref("UserID", 0)
    var hashKey: String by Pref("HashKey", "")
    var isLoggedIn: Boolean by Pref("LoggedIn", false)
    var isAccountDeleted: Boolean by Pref("AccountDeleted", false)
    /**
     * Both sharing settings default to true, so an absent key reads as sharing allowed.
     */
    var isAdShared: Boolean by Pref("IsAdShared", true)
    var isAnalysisToolShared: Boolean by Pref("IsAnalysisToolShared", true)
    var incompatibleOsNoticeDate: String by Pref("IncompatibleOsNoticeDate", "")
    var isFirstTermsAndPolicyViewed: Boolean by firstTermsAndPolicyViewed
    var showSiteMaintenanceNoticeDate: Int by Pref("ShowSiteMaintenanceNoticeDate", 0)
    var showInAppReviewDate: String by Pref("ShowInAppReviewDate", "")
    var billingAmountDialogDisplayedDate: String by Pref("BillingAmountDialogDisplayedDate", "")
    var consecutiveDays: String by Pref("ConsecutiveDays", "")
    var bookmarkStatus: String by viewerBookmarkStatus
    var consecutiveWeeks: Int by Pref("ConsecutiveWeeks", 0)
    var miniGameInfo: String by Pref("MiniGameInfo", "")
    var miniGameTransitionParams: String by Pref("MiniGameTransitionParams", "")
    var viewerTutorialViewed: Boolean by Pref("ViewerTutorialViewed", false)
    var viewerComicTutorialViewed: Boolean by Pref("ViewerComicTutorialViewed", false)
    var titleDetailViewerTutorialViewed: Boolean by Pref("TitleDetailViewerTutorialViewed", false)
    var favoriteBookcaseTutorialViewed: Boolean by Pref("FavoriteBookcaseTutorialViewed", false)
    var viewerViewingDirection: Int by Pref("ViewerViewingDirection", 0)
    var lastBookcaseTab: Int by Pref("LastBookcaseTab", 0)
    var lastDisplayedBookcaseTime: Long by Pref("LastDisplayedBookcaseTime", 0L)
    var lastSelectedTab: Int by Pref("LastSelectedTab", 0)
    var commentLatestLikeTime: String by Pref("CommentLatestLikeTime", "")
    var isOfflineModeSelected: Boolean by Pref("OfflineModeSelected", false)
    var hasBeenDownloadedOfflineContents: Boolean by Pref("HasBeenDownloadedOfflineContents", false)
    var isBirthdateRegistered: Boolean by Pref("BirthdateRegistered", false)
    /**
     * -1 stands for no version stored yet, both here and through getStoredVersionCode.
     */
    var lastVersionCode: Int by Pref("LastVersionCode", -1)
    var previousVersionCode: Int by Pref("PreviousVersionCode", -1)
    var skipVersionCheck: Boolean by Pref("SkipVersionCheck", false)
    var lastLaunchAppDate: String by Pref("LastLaunchAppDate", "")
    var appInstanceId: String by Pref("AppInstanceId", "")
    var isEnabled: Boolean by Pref("IsEnabled", false)
    var hasCompletedConsent: Boolean by completedConsentFlow
    var wasEverEnabled: Boolean by Pref("WasEverEnabled", false)

    /**
     * favoriteBookcaseTutorialViewed has no entry, so from viewerViewingDirection on the index is
     * one less than the declaration position. Index 7 is isFirstTermsAndPolicyViewed, 12 is
     * bookmarkStatus and 33 is hasCompletedConsent, the three backed by the public fields.
     * Inserting or reordering entries shifts those indices.
     */
    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(
        ::userId, ::hashKey, ::isLoggedIn, ::isAccountDeleted, ::isAdShared, ::isAnalysisToolShared,
        ::incompatibleOsNoticeDate, ::isFirstTermsAndPolicyViewed, ::showSiteMaintenanceNoticeDate,
        ::showInAppReviewDate, ::billingAmountDialogDisplayedDate, ::consecutiveDays, ::bookmarkStatus,
        ::consecutiveWeeks, ::miniGameInfo, ::miniGameTransitionParams, ::viewerTutorialViewed,
        ::viewerComicTutorialViewed, ::titleDetailViewerTutorialViewed, ::viewerViewingDirection,
        ::lastBookcaseTab, ::lastDisplayedBookcaseTime, ::lastSelectedTab, ::commentLatestLikeTime,
        ::isOfflineModeSelected, ::hasBeenDownloadedOfflineContents, ::isBirthdateRegistered,
        ::lastVersionCode, ::previousVersionCode, ::skipVersionCheck, ::lastLaunchAppDate,
        ::appInstanceId, ::isEnabled, ::hasCompletedConsent, ::wasEverEnabled,
    )

    // Other names that callers use for the settings above.
    @get:JvmName("getLoggedInAlias") @set:JvmName("setLoggedInAlias")
    var loggedIn: Boolean by ::isLoggedIn
    /**
     * Delegating to a property reference goes through that property's getter and setter, so each
     * alias shares its key and value with the original.
     */
    @get:JvmName("getAccountDeletedAlias") @set:JvmName("setAccountDeletedAlias")
    var accountDeleted: Boolean by ::isAccountDeleted
    var uuid: String by ::hashKey
    @get:JvmName("getViewerTutorialViewedAlias") @set:JvmName("setViewerTutorialViewedAlias")
    var isViewerTutorialViewed: Boolean by ::viewerTutorialViewed
    @get:JvmName("getViewerComicTutorialViewedAlias") @set:JvmName("setViewerComicTutorialViewedAlias")
    var isViewerComicTutorialViewed: Boolean by ::viewerComicTutorialViewed
    var prevViewerViewingDirection: Int by ::viewerViewingDirection
    var lastBookcaseVisitTime: Long by ::lastDisplayedBookcaseTime
    /**
     * reservationsCheckedAt and lastBookcaseVisitTime both write LastDisplayedBookcaseTime, so
     * setting one changes the other.
     */
    var reservationsCheckedAt: Long by ::lastDisplayedBookcaseTime
    var lastLaunchAppDateV2: String by ::lastLaunchAppDate
    /**
     * lastMiniGameJson and toBeShowMiniGame both map to MiniGameInfo.
     */
    var lastMiniGameJson: String by ::miniGameInfo
    var toBeShowMiniGame: String by ::miniGameInfo

    /**
     * userId's getter is named getUserIdValue so that it does not clash with this function on the
     * JVM.
     */
    @JvmStatic fun getUserId(): Int = userId
    /**
     * This returns the HashKey string, the same value as uuid, not the SharedPreferences. The
     * prefs getter is named getSettings.
     */
    @JvmStatic fun getPrefs(): String = hashKey
    @JvmStatic fun getStoredVersionCode(): Int = lastVersionCode
    /**
     * Both functions get JVM names so they do not clash with the accessors of the alias
     * properties.
     */
    @JvmStatic @JvmName("isViewerTutorialViewedNow") fun isViewerTutorialViewed(): Boolean = viewerTutorialViewed
    @JvmStatic @JvmName("isViewerComicTutorialViewedNow") fun isViewerComicTutorialViewed(): Boolean = viewerComicTutorialViewed
    /**
     * All three names read the single CompletedConsentFlow key.
     */
    @JvmStatic fun hasCompletedConsentFlow(): Boolean = hasCompletedConsent
    @JvmStatic fun hasCompletedGDPRConsent(): Boolean = hasCompletedConsent
    @JvmStatic fun isConsentObtained(): Boolean = hasCompletedConsent
}
