package app.transaction

import androidx.room.EntityInsertionAdapter
import app.viewer3.TitleDetailLastViewedDao
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import java.util.Date

/**
 * Stores when a title's detail was last viewed: viewedDate and, when given, the date its comic tab
 * was last viewed. The title's stored row (or a new one) is written back through the DAO's
 * REPLACE adapter; a null date keeps the stored one.
 */
class DateRangeTransaction(
    private val dao: TitleDetailLastViewedDao,
    private val titleId: Int,
    private val viewedDate: Date?,
    private val comicTabDate: Date?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val row = dao.getAllLastViewed().firstOrNull { (it as ReadStatus).titleId == titleId } as ReadStatus?
            ?: ReadStatus().apply { titleId = this@DateRangeTransaction.titleId }
        if (viewedDate != null) row.viewedDate = viewedDate
        if (comicTabDate != null) row.comicTabLastViewedDate = comicTabDate
        (dao.second as EntityInsertionAdapter<ReadStatus>).insert(row)
    }
}
