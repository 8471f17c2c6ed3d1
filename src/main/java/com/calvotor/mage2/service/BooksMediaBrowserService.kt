/*
 * Serves book lists to a single launcher package through the media browser protocol, and acts as
 * its own lifecycle owner so load results can be observed. onGetRoot admits only that package and
 * picks a root id from its hints. onLoadChildren then either hands the detached result to an
 * observer of a SortLoader load, or builds playable items at once from the discover and
 * recommendations fields. This class never assigns those fields, so their clusters answer with
 * empty lists while they are null.
 */
package com.calvotor.mage2.service

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.media.MediaBrowserServiceCompat

import app.content.MediaItemBuilder
import app.content2.SortLoader
import app.viewer3.ContinueReadingSection
import app.viewer3.ValuePickerBinding

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.SelnetixDiscover
import com.calvotor.mage2.generated.model.SelnetixRecommendation

import selnetix.AppSettingsProvider
import selnetix.ClusterListLoader
import selnetix.ContinueReadingLoader

@SuppressLint("RestrictedApi")
class BooksMediaBrowserService : MediaBrowserServiceCompat(), LifecycleOwner {

    /**
     * Drives the lifecycle exposed below. Each service callback notifies it before calling super,
     * so observers registered in onLoadChildren follow the service's state.
     */
    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)
    /**
     * Searched by the default branch of onLoadChildren for the cluster whose prefixed id equals
     * the requested parentId.
     */
    var recommendations: List<SelnetixRecommendation>? = null
    /**
     * Source of the DISCOVER_CLUSTER items. A null value or a null itemList yields an empty
     * result.
     */
    var discover: SelnetixDiscover? = null
    var header: ContinueReadingSection? = null

    var parametersDao: ValuePickerBinding? = null

    /**
     * Built on first use by the AppSettingsProvider.INSTANCE initializer. Both the resumed and the
     * recommendation roots load through it.
     */
    private val apiClient: Lazy<SortLoader> = lazy(AppSettingsProvider.INSTANCE)
    /**
     * Supplies the UserID passed to each load; a missing key gives 0.
     */
    private val preferences: Lazy<SharedPreferences> = lazy { MageApplication.instance.preferences }

    override fun onCreate() {

        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()

        // A session is created only to obtain a token for the browser service. It is marked active
        // and released within this method, so no session object is kept afterwards.
        val defaultSession = MediaSessionCompat(this, "MediaSessionCompat")
        sessionToken = defaultSession.sessionToken
        defaultSession.isActive = true
        defaultSession.release()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Both onBind and onStartCommand report a start to the dispatcher before the super call.
        lifecycleDispatcher.onServicePreSuperOnStart()
        return super.onBind(intent)
    }

    override fun onDestroy() {
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleDispatcher.onServicePreSuperOnStart()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Lets the service be passed as the owner to observe() in onLoadChildren, tying those
     * observations to this lifecycle.
     */
    override val lifecycle: Lifecycle get() = lifecycleDispatcher.lifecycle

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {

        return MageApplication.instance.run {
            // Returning null refuses the connection, so any package other than SELNETIX_LAUNCHER
            // cannot browse.
            if (clientPackageName != SELNETIX_LAUNCHER) return null
            when {
                // The resumed hint is checked first and wins when both hints are true. With
                // neither hint, or with null hints, the connection is refused as well.
                rootHints?.getBoolean(SELNETIX_RESUMED_HINTS, false) == true -> {
                    BrowserRoot(RESUMED_ROOT_ID, null)
                }
                rootHints?.getBoolean(SELNETIX_RECOMMENDATION_HINTS, false) == true -> {
                    BrowserRoot(RECOMMENDATION_ROOT_ID, null)
                }
                else -> null
            }
        }
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {

        // detach() allows the result to be sent after this method returns. The loader branches
        // hand result to their observer instead of sending it here, while the other branches send
        // it synchronously.
        result.detach()

        when (parentId) {
            RESUMED_ROOT_ID -> {
                // The first argument selects the cluster type that is loaded
                apiClient.value.load(
                    4,
                    preferences.value.getInt("UserID", 0)
                ).observe(
                    this,
                    ContinueReadingLoader(this, result)
                )
                // Returns right after registering the observer, leaving the result unsent in this
                // method.
                return
            }
            RECOMMENDATION_ROOT_ID -> {
                apiClient.value.load(
                    1,
                    preferences.value.getInt("UserID", 0)
                ).observe(
                    this,
                    ClusterListLoader(this, result)
                )
                return
            }
            // Maps each discover item to a playable MediaItem. Its mediaId carries the discover
            // prefix, and its media URI comes from buildTitleUri for that item.
            DISCOVER_CLUSTER -> {
                result.sendResult(
                    (discover?.itemList?.map {
                        val itemData = MediaItemBuilder().apply {
                            title = it.name
                            author = it.author
                            mediaId = prefixedId(DISCOVER_CLUSTER_ITEM_ID_PREFIX, it.id)
                            coverImageUri = Uri.parse(it.bookCoverUrl)
                            bookType = it.bookType
                            intentUri = buildTitleUri(it.id)
                        }.build()
                        MediaBrowserCompat.MediaItem(
                            MediaDescriptionCompat.Builder()
                                .setMediaId(itemData.mediaId)
                                .setTitle(itemData.title)
                                .setIconUri(itemData.coverImageUri)
                                .setExtras(itemData.extras())
                                .setMediaUri(itemData.intentUri)
                                .build(),
                            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                        )
                    } ?: emptyList()).toMutableList()
                )
            }
            else -> {

                // Every other parentId is treated as a recommendation cluster id. When
                // recommendations is null or no entry matches, an empty list is sent so the
                // detached result is still answered.
                recommendations?.let { recommendationList ->
                    val recommendation = recommendationList.find {
                        // A parentId of recommendation_cluster_7 matches the entry whose id
                        // converts to the string 7; find returns the first match.
                        parentId == prefixedId(RECOMMENDATION_CLUSTER_ID_PREFIX, it.id.toString())
                    }
                    if (recommendation != null) {
                        result.sendResult(
                            (recommendation.itemList?.map {
                                val itemData = MediaItemBuilder().apply {
                                    title = it.name
                                    author = it.author
                                    // Items here use the recommendation_book_item_ prefix rather
                                    // than the discover one, so ids from the two sources differ.
                                    mediaId = prefixedId(ITEM_ID_PREFIX, it.id)
                                    bookType = it.bookType
                                    coverImageUri = Uri.parse(it.bookCoverUrl)
                                    intentUri = buildTitleUri(it.id)
                                }.build()
                                MediaBrowserCompat.MediaItem(
                                    MediaDescriptionCompat.Builder()
                                        .setMediaId(itemData.mediaId)
                                        .setTitle(itemData.title)
                                        .setIconUri(itemData.coverImageUri)
                                        .setExtras(itemData.extras())
                                        .setMediaUri(itemData.intentUri)
                                        .build(),
                                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                                )
                            } ?: emptyList()).toMutableList()
                        )
                    } else {
                        result.sendResult(mutableListOf())
                    }
                } ?: result.sendResult(mutableListOf())
            }
        }

    }

    companion object {
        /**
         * Concatenates with no separator, so prefix discover_book_item_ and id 42 give
         * discover_book_item_42.
         */
        fun prefixedId(prefix: String, id: String) = "$prefix$id"
        fun buildTitleUri(titleId: String): Uri {
            return Uri.parse("exampleapp://gentmtitle" + "?title_id=" + titleId)
        }

        private const val SELNETIX_LAUNCHER = "com.google.android.apps.selnetix.launcher"
        /**
         * Boolean keys read from rootHints in onGetRoot to choose the root id.
         */
        private const val SELNETIX_RESUMED_HINTS = "selnetix_resumed_hints"
        private const val SELNETIX_RECOMMENDATION_HINTS = "selnetix_recommendation_hints"
        private const val RESUMED_ROOT_ID = "resumed_root_id"
        private const val RECOMMENDATION_ROOT_ID = "recommendation_root_id"
        private const val DISCOVER_CLUSTER = "discover_cluster"
        private const val DISCOVER_CLUSTER_ITEM_ID_PREFIX = "discover_book_item_"
        private const val RECOMMENDATION_CLUSTER_ID_PREFIX = "recommendation_cluster_"
        private const val ITEM_ID_PREFIX = "recommendation_book_item_"
    }
}
