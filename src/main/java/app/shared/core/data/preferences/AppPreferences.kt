package app.shared.core.data.preferences

import app.prefs2.PrefsManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * The settings as the com.calvotor.mage2.ui screens name them. They live in the same "Settings"
 * store as PrefsManager, and a setting that both name is the same stored value.
 */
object AppPreferences {
    var adShareOptIn: Boolean by PrefsManager::isAdShared
    var analysisToolShareOptIn: Boolean by PrefsManager::isAnalysisToolShared
    var latestLikeTime: String by PrefsManager::commentLatestLikeTime
    var viewerBookmark: String by PrefsManager::bookmarkStatus
    var isTutorialFinished: Boolean by PrefsManager::viewerTutorialViewed
    var viewerOrientation: Int by PrefsManager::viewerViewingDirection
    var wasShownFirstPageTutorial: Boolean by PrefsManager.Pref("WasShownFirstPageTutorial", false)
    var viewerDirectionIndicatorAlreadyShownOnViewerDirections: Int by
        PrefsManager.Pref("ViewerDirectionIndicatorAlreadyShownOnViewerDirections", -1)

    /** Resign requests sent and not yet answered in this process. */
    val resignPending = AtomicInteger(0)

    val tutorial = Tutorial()

    class Tutorial {
        fun isFinished(): Boolean = isTutorialFinished
    }
}
