package app.favorite.history

import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import java.util.Date

/**
 * True when the title's detail was last viewed at or after [date], so an update of that date has
 * been seen. A title without a last-viewed row has seen nothing.
 */
fun List<ReadStatus>.isUpdateSeen(titleId: Int, date: Date): Boolean =
    any { readStatus ->
        readStatus.titleId == titleId && readStatus.viewedDate?.before(date) == false
    }
