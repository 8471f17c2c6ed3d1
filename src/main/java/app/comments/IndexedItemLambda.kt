package app.comments

import app.notice.NoticeTagSemantics
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.generated.model.Title

class IndexedItemLambda(
    private val items: List<*>,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // p1 must be a Number; its Int value indexes items, and an out-of-range index throws.
        val index = (p1 as Number).toInt()
        return when (kind) {
            // Only kinds 4 and 6 map the item to a value, the key of its row: a notice's id, and on
            // My Page a recommended title's id.
            4 -> NoticeTagSemantics.noticeIdSelector(items[index] as Notice)
            6 -> (items[index] as Title).titleId
            else -> {
                // The item is read but no value is given for it
                items[index]
                null
            }
        }
    }
}
