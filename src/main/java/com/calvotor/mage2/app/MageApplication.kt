package com.calvotor.mage2.app

import app.callback2.ClickAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob


import app.purchase.AppStartupManager
import app.purchase.ConsentManager
import app.purchase.DeviceInfo
import app.purchase.StartupInitStep
import app.purchase.UriRouter

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.multidex.MultiDex

import app.callbacks.CallbackDispatcher

import tracking.FirebaseTracker

import app.imageloader.ImageCache
import app.imageloader.BitmapLruCache
import app.imageloader.MemoryImageCache
import app.imageloader.BitmapMemoryCache as ImageDiskCache

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.ads.AdSettings
import com.facebook.appevents.ValueMapper
import com.google.android.gms.tasks.Task
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.kodansha.kmanga.BuildConfig
import com.kodansha.kmanga.R
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import app.imageload.StateMachine
import app.imageload.HierarchicalState

import entry.EntrySource

import io.karte.android.KarteApp

import java.util.concurrent.locks.ReentrantLock

import integrity.IntegrityNotifier
import app.repository.RepositoryContainer
import app.integrity.RepositoryBundle
import app.core.LaunchState
import android.content.SharedPreferences

import app.prefs2.PrefsManager

import task.TaskCallback

import app.viewmodel.BillingViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Application entry point. It prepares settings, caches and notification channels, and starts
 * third-party SDKs only once consent has been stored.
 */
@Suppress("unused")
class MageApplication : Application() {
    var billingViewModel: BillingViewModel? = null
    lateinit var crashReporter: ClickAction
    var consentChecked = false

    /** Whether the first-run page is the running activity. */
    var isFirstPageActive = false

    @JvmField
    val appScope = CoroutineScope(SupervisorJob())

    /** The same application-wide scope, under the name that most callers read it by. */
    val applicationScope get() = appScope

    /** The repositories, under the name that the subscription page reads them by. */
    val appComponent get() = repositories

    /**
     * Background scope with parallelism limited to 8.
     */
    val ioScope = CoroutineScope(Dispatchers.IO.limitedParallelism(8) + SupervisorJob())

    /**
     * Controller for app startup initialization
     */
    val startupController = AppStartupManager()

    @JvmField
    val notifier = IntegrityNotifier()

    /** The same container, under the other names that callers read it by. */
    val appContainer: IntegrityNotifier get() = notifier
    val container: IntegrityNotifier get() = notifier
    val session: IntegrityNotifier get() = notifier

    /** The application's repositories, sharing the notifier's session and registries. */
    val repositories = RepositoryContainer(notifier)

    /** A screen opened from outside that back leads home from; a tab switch resets it. */
    val launchState = LaunchState()
    val navigationState: LaunchState get() = launchState
    val services: MageApplication get() = this

    /** The settings file that PrefsManager reads and writes. */
    val preferences: SharedPreferences get() = getSharedPreferences("Settings", MODE_PRIVATE)

    /** The repositories that the view models read when they are created. */
    @JvmField
    val d = RepositoryBundle(notifier, repositories)

    val eventTracker = UriRouter()

    /** The same router, under the other names that callers open links through. */
    val linkHandler: UriRouter get() = eventTracker
    val deepLinkManager: UriRouter get() = eventTracker
    val urlLauncher: UriRouter get() = eventTracker

    val deviceInfo = DeviceInfo(this)

    /** The stores that AppActionLambda reads (banner notices, the bookcase's group list). */
    val applicationComponent = ApplicationComponent()

    /**
     * Guards initSdks so that repeated calls do nothing.
     */
    var sdkInitialized = false

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/calvotor/mage2/app/MageApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // Set before anything else so that code reached during startup can use the companion
        // instance.
        instance = this

        // Must run before the consent check below, because it assigns PrefsManager.prefs, which
        // isConsentObtained and the sharing settings read.
        initSettings()

        // Clean up all obsolete notification channels
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.deleteNotificationChannel(getResources().getString(R.string.obsolete_push_channel_id_1))
        notificationManager.deleteNotificationChannel(getResources().getString(R.string.obsolete_push_channel_id_2))
        notificationManager.deleteNotificationChannel(getResources().getString(R.string.obsolete_push_channel_id_3))
        notificationManager.deleteNotificationChannel(getResources().getString(R.string.obsolete_push_channel_id_4))
        notificationManager.deleteNotificationChannel(getResources().getString(R.string.obsolete_push_channel_id_5))
        
        // Create notification channel
        val channel = NotificationChannel(
            getResources().getString(R.string.remote_push_channel_id),
            getResources().getString(R.string.remote_push_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // On Android, recreating an existing channel id updates only its name and description, so
        // badge and vibration apply only when the channel is first created.
        channel.setShowBadge(true)
        channel.enableVibration(true)
        
        val systemNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        systemNotificationManager.createNotificationChannel(channel)
        
        // Initialize ConsentManager early to ensure consentInformation is available
        val applicationContext = getApplicationContext()
        // Assigned only when still null, so an instance already set elsewhere is kept.
        if (ConsentManager.consentInformation == null) {
            ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(applicationContext)
        }

        val startupStep = StartupInitStep(1, this)
        val controller = startupController
        controller.initStep = startupStep
        // Reset before branching so that initSdks below runs in full when consent is already
        // stored.
        sdkInitialized = false
        // Without stored consent, the startup controller holds step 2 and calls initSdks later.
        if (PrefsManager.isConsentObtained()) {
            initSdks(this)
        } else {
            // SDK initialization is deferred to the startup controller
            controller.fallbackStep = StartupInitStep(2, this)
        }

        // Notify the startup listener unless the emitter is already closed
        val emitter: StateMachine = controller.eventSender
        // Once the emitter is closed, the startup event is not sent.
        if (!emitter.isDisposed) {
            (emitter.current as HierarchicalState).dispatchEvent(emitter, -1, null)
        }

        FirebaseCrashlytics.getInstance().log("Application::onCreate")
    }

    /**
     * Initializes the third-party SDKs; runs only once.
     */
    fun initSdks(application: Application) {
        // Prevent duplicate initialization
        if (sdkInitialized) return
        // Set before any SDK call, so a later call will not retry even if a step below throws.
        sdkInitialized = true

        if (!FirebaseTracker.initialized) {
            val analytics = FirebaseAnalytics.getInstance(application)
            FirebaseTracker.analytics = analytics
            // getAppInstanceId schedules on the SDK's own executor; a scheduling failure comes
            // back as a failed Task, so the completion listener still runs and the tracker is
            // still marked initialized.
            val task: Task<String?> = analytics.appInstanceId
            task.addOnCompleteListener(ValueMapper<Any?>(12))
            FirebaseTracker.initialized = true
        }

        KarteApp.setup(application)

        val appToken = getResources().getString(R.string.adjust_key)
        val adjConfig = AdjustConfig(this, appToken, "production")
        adjConfig.setOnDeferredDeeplinkResponseListener(CallbackDispatcher(19))
        Adjust.initSdk(adjConfig)

        // Any stored do-not-sell value is overwritten with false before the SDK initializes.
        if (AppLovinPrivacySettings.isDoNotSellSet(getApplicationContext())) {
            AppLovinPrivacySettings.setDoNotSell(false, getApplicationContext())
        }
        val sdkKey = getResources().getString(R.string.applovin_sdk_key)
        val configuration = AppLovinSdkInitializationConfiguration.builder(sdkKey, this)
            .setMediationProvider("max")
            .build()
        AppLovinSdk.getInstance(this).initialize(configuration, CallbackDispatcher(20))

        // Also runs from elsewhere through the companion, so it reads the current sharing settings
        // each time.
        applyAdDataSettings()

        // Enable app event logging, adding the debug warning level when debug info is enabled
        // The SDK adds the debug warning level alongside debug info, once.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must follow super.attachBaseContext and precede onCreate, so that classes in secondary
        // dex files can load.
        MultiDex.install(this)
    }

    fun initSettings() {
        val preferences = getSharedPreferences("Settings", MODE_PRIVATE)
        PrefsManager.prefs = preferences

        // Init Cache
        if (!ImageCache.initialized) {
            // The disk cache has its own flag, so its LRU is created at most once, sized by
            // ImageDiskCache.maxSize.
            val maxSize = ImageDiskCache.maxSize
            if (!ImageDiskCache.initialized) {
                ImageDiskCache.lruCache = BitmapLruCache(maxSize)
                ImageDiskCache.initialized = true
            }
            // Runnables posted through this handler run on the main thread.
            ImageCache.handler = Handler(Looper.getMainLooper())
            ImageCache.primaryCache = MemoryImageCache(0, this)
            ImageCache.secondaryCache = MemoryImageCache(1, this)
            ImageCache.taskCallback = TaskCallback(15)
            ImageCache.entrySource = EntrySource(14)
            ImageCache.lock = ReentrantLock()
            // Set only after every field is assigned.
            ImageCache.initialized = true
        }
    }

    companion object {
        /** Set first thing in onCreate; Java reads the field directly. */
        @get:JvmName("requireInstance")
        lateinit var instance: MageApplication

        /** The running Application, under the other names that callers read it by. */
        @JvmStatic
        fun getInstance(): MageApplication = instance

        val mageApplication: MageApplication
            get() = getInstance()

        /** A build of the dev flavor; its support links go to the dev sites. */
        @JvmStatic
        fun isDevelopment(): Boolean = BuildConfig.FLAVOR == "dev"

        /**
         * Applies the Facebook data processing options according to the ad and analysis sharing settings.
         */
        @JvmStatic
        fun applyAdDataSettings() {
            // Full processing requires both settings to be on. If either is off, the LDU option is
            // applied to both SDKs.
            if (PrefsManager.isAdShared && PrefsManager.isAnalysisToolShared) {
                FacebookSdk.setAutoInitEnabled(true)
                FacebookSdk.setAutoLogAppEventsEnabled(true)
                FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                // An empty options array lifts the restriction.
                FacebookSdk.setDataProcessingOptions(arrayOf<String>())
                AdSettings.setDataProcessingOptions(arrayOfNulls(0))
            } else {
                FacebookSdk.setAutoInitEnabled(false)
                FacebookSdk.setAutoLogAppEventsEnabled(false)
                FacebookSdk.setAdvertiserIDCollectionEnabled(false)
                FacebookSdk.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
                AdSettings.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
            }
        }
    }
}
