package app.content

import android.text.TextUtils
import app.viewer3.ViewedEpisodeRepositoryLibraries

// The Engage SDK's cluster metadata build (title and cluster id required) that the shrinker
// merged into ContentLoader. The SDK runs its own; nothing in the app calls it, so it stands aside
// here, beside the metadata class it builds, and stays out of the build.

/**
 * Title and cache must both be non-empty strings. An empty or null value is passed as false to
 * the argument check.
 */
fun ContentLoader.createCluster(): ViewedEpisodeRepositoryLibraries {
    val arg1 = !TextUtils.isEmpty(this.title as String?)
    require(arg1) { "Title cannot be empty." }
    val arg2 = !TextUtils.isEmpty(this.cache as String?)
    require(arg2) { "ClusterId cannot be empty." }
    return ViewedEpisodeRepositoryLibraries(this.title as String?, null, this.cache as String?)
}
