/*
 * Dispatches on a fixed integer kind to handle one of several callback arguments. Kind 0 runs
 * onDone for a keyboard action. Kinds 1 and 2 update the shared FavoriteTitleStore list and report
 * its size to AnalyticsTracker. Any other kind runs onDone directly.
 */
package app.ui.components

import androidx.compose.foundation.text.KeyboardActionScope

import com.calvotor.mage2.generated.model.AddFavoriteResponse
import com.calvotor.mage2.generated.model.GetFavoriteListResponse

import app.purchase.FavoriteTitleStore
import app.analytics.AnalyticsTracker

class FavoriteCallback(
    private val kind: Int,
    private val onDone: (() -> Unit)?
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the argument does not match the kind, in
                // this branch and in kinds 1 and 2.
                p1 as KeyboardActionScope
                if (onDone != null) {
                    onDone.invoke()
                }
            }
            1 -> {
                p1 as AddFavoriteResponse
                val updatedEntries = FavoriteTitleStore.favoriteTitles
                // Appends without checking for duplicates, so the reported size grows by one on
                // every call.
                updatedEntries.add(p1.addFavoriteTitle)
                val updatedCount = updatedEntries.size
                AnalyticsTracker.setProperty(9, updatedCount)
                AnalyticsTracker.flush()
                if (onDone != null) {
                    onDone.invoke()
                }
            }
            2 -> {
                p1 as GetFavoriteListResponse
                val repository = FavoriteTitleStore.repository
                val incomingEntries = p1.favoriteTitleList.toList()
                val updatedEntries = FavoriteTitleStore.favoriteTitles
                val previousCount = updatedEntries.size

                updatedEntries.clear()
                updatedEntries.addAll(incomingEntries)

                // The size is reported only when the count changed: replacing three titles with
                // three different ones sends nothing.
                if (previousCount != updatedEntries.size) {
                    val updatedCount = updatedEntries.size
                    AnalyticsTracker.setProperty(9, updatedCount)
                    AnalyticsTracker.flush()
                }
                if (onDone != null) {
                    onDone.invoke()
                }
            }
            else -> {
                // This branch uses !!, so a null onDone throws NullPointerException here, where
                // the other branches skip it.
                onDone!!.invoke()
            }
        }
    }
}
