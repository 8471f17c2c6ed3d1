/*
 * Observes a discover-section resource and answers one media browser request with the top-level
 * browsable clusters. It waits while the resource is loading. After a success it caches the
 * discover, recommendations and header on the service; in any other state it reuses whatever the
 * service already holds. It then builds a continue-reading cluster, a discover cluster and one
 * cluster per non-empty recommendation, in that order, and sends the list through the result.
 */
package selnetix

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.text.TextUtils
import androidx.media.MediaBrowserServiceCompat
import com.calvotor.mage2.service.BooksMediaBrowserService
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.Observer
import app.comic.model.DiscoverSection
import app.state.LoadState
import app.state.Resource

internal class ClusterListLoader(
    private val service: BooksMediaBrowserService,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaItem>>
) : Lambda<Unit>(1), Function1<Resource<DiscoverSection>, Unit>, Observer<Resource<DiscoverSection>> {

    /**
     * The observer callback forwards to invoke, so observer updates and direct calls share one
     * path.
     */
    override fun onChanged(value: Resource<DiscoverSection>) = invoke(value)
    
    override fun invoke(resource: Resource<DiscoverSection>) {
        // The result is sent once, so the request still loading sends nothing yet.
        if (resource.state == LoadState.LOADING) return
        // Only a success replaces the cached fields. An error keeps the earlier values, and a
        // success with null data sets all three to null.
        if (resource.state == LoadState.SUCCESS) {
            val data = resource.data
            service.discover = data?.discover
            service.recommendations = data?.items
            service.header = data?.header
        }
        val items: MutableList<MediaItem> = mutableListOf()

        val header = service.header
        // The continue-reading cluster appears only when the header's delegate has at least one
        // entry; the boolean extra marks it for the client.
        if (header != null && header.delegate.isNotEmpty()) {
            val clusterTitle = header.title
            val clusterId = "resumed_root_id"
            // The cluster needs a title and an id; it has no subtitle.
            require(!TextUtils.isEmpty(clusterTitle)) { "Title cannot be empty." }
            require(!TextUtils.isEmpty(clusterId)) { "ClusterId cannot be empty." }
            items.add(
                MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId(clusterId)
                        .setTitle(clusterTitle)
                        .setExtras(
                            Bundle().apply {
                                putBoolean("continue_reading_cluster_identifier_key", true)
                            }
                        )
                        .build(), MediaItem.FLAG_BROWSABLE
                )
            )
        }

        val discover = service.discover
        // The discover cluster is skipped when its item list is null or empty.
        if (discover != null &&
            discover.itemList != null &&
            discover.itemList!!.isNotEmpty()) {
            val clusterTitle = discover.title
            val clusterId = "discover_cluster"
            // The cluster needs a title and an id; it has no subtitle.
            require(!TextUtils.isEmpty(clusterTitle)) { "Title cannot be empty." }
            require(!TextUtils.isEmpty(clusterId)) { "ClusterId cannot be empty." }
            items.add(
                MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId(clusterId)
                        .setTitle(clusterTitle)
                        .setExtras(
                            Bundle().apply {
                                putBoolean("discover_cluster_identifier_key", true)
                            }
                        )
                        .build(), MediaItem.FLAG_BROWSABLE
                )
            )
        }

        val recommendations = service.recommendations
        if (recommendations != null) {
            recommendations.forEach {
                // Recommendations whose item list is null or empty produce no cluster.
                if (it.itemList != null && it.itemList!!.isNotEmpty()) {
                    // The media id comes from prefixedId with the recommendation id as text, so
                    // each recommendation gets its own id under the same prefix.
                    val clusterId = BooksMediaBrowserService.prefixedId(
                        "recommendation_cluster_",
                        it.id.toString()
                    )
                    val title = it.title
                    require(!TextUtils.isEmpty(title)) { "Title cannot be empty." }
                    require(!TextUtils.isEmpty(clusterId)) { "ClusterId cannot be empty." }
                    items.add(
                        MediaItem(
                            MediaDescriptionCompat.Builder()
                                .setMediaId(clusterId)
                                .setTitle(title)
                                .build(), MediaItem.FLAG_BROWSABLE
                        )
                    )
                }
            }
        }
        // A copy of the collected list is sent. It may be empty when nothing is cached.
        result.sendResult(items.toMutableList())
    }
}
