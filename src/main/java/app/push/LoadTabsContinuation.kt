/*
 * Under a shared lock, this either shows the reservations not yet notified for the given tabs or,
 * when there are none, finds the highest titleId among the free and regular tabs and passes both
 * values to selectMax.
 */
package app.push

import app.content2.ReservationRepository
import app.entry.EntrySource
import kotlinx.coroutines.sync.withLock

suspend fun loadTabs(
    repository: ReservationRepository,
    tabsData: ArrayList<Int>,
    detailDataSource: PurchasedNotice,
    entrySource: EntrySource,
    freeTabsData: ArrayList<Int>,
    onMaxTabSelectedNotified: TabSelectionHandler,
    onMaxTabSelectedSource: TabSelectionHandler
) {
    // The mutex runs overlapping calls one at a time, so reservation checks and tab selection
    // never interleave.
    TabLoadLock.mutex.withLock {
        val unnotifiedReservations = repository.findUnnotifiedReservations(tabsData)
        if (unnotifiedReservations.isEmpty()) {
            val freeTabs = entrySource.convert(freeTabsData)
            val tabs = entrySource.convert(tabsData)
            // An empty list yields -1, e.g. no free tabs and tabs with titleIds 3 and 7 give
            // selectMax(-1, 7, ...).
            val freeTabId = freeTabs.maxOfOrNull { it.titleId } ?: -1
            val tabId = tabs.maxOfOrNull { it.titleId } ?: -1
            if (freeTabId != -1 || tabId != -1) {
                selectMax(freeTabId, tabId, onMaxTabSelectedNotified, onMaxTabSelectedSource)
            }
        } else {
            showReservations(unnotifiedReservations, detailDataSource)
        }
    }
}
