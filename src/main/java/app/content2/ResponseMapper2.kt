/*
 * Converts one input value to another, with the conversion chosen by kind. Many kinds only cast
 * the input to a response type and return it unchanged. Others return Unit, a single field, a list
 * copy or the first list element, and kind 23 counts database rows instead. The companion holds
 * one shared instance for each kind from 0 to 29, so callers pass a named constant rather than a
 * number.
 */
package app.content2

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import com.calvotor.mage2.generated.model.AccountEmailPresaveResponse
import com.calvotor.mage2.generated.model.AccountPasswordPreresetResponse
import com.calvotor.mage2.generated.model.AccountPasswordPresaveResponse
import com.calvotor.mage2.generated.model.AccountResignResponse
import com.calvotor.mage2.generated.model.AppBootResponse
import com.calvotor.mage2.generated.model.AppRuleResponse
import com.calvotor.mage2.generated.model.ComicPaidBulkResponse
import com.calvotor.mage2.generated.model.ComicPaidResponse
import com.calvotor.mage2.generated.model.ComicReservationCancelResponse
import com.calvotor.mage2.generated.model.ComicReservationListResponse
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.GetAccountPointAllResponse
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.GetProfileIconListResponse
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.PreSaveAccountResponse
import com.calvotor.mage2.generated.model.SaveProfileIconResponse
import com.calvotor.mage2.generated.model.SaveProfileResponse
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

// One mapper class for many response conversions; kind selects the conversion.
internal class ResponseMapper2(val kind: Int) : (Any?) -> Any? {
    /**
     * Input of the wrong type for the chosen kind throws ClassCastException at the cast. Only the
     * nullable casts, in kinds 10 to 12, let a null input through.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> (p0 as AccountResignResponse)

        1 -> (p0 as GetProfileIconListResponse)

        // The cast still checks the type, then the empty let discards the response and yields
        // Unit. Kinds 3 through 8, 14 and 15 behave the same way.
        2 -> (p0 as AccountPasswordPreresetResponse).let { }

        3 -> (p0 as PreSaveAccountResponse).let { }

        4 -> (p0 as AccountEmailPresaveResponse).let { }

        5 -> (p0 as AccountPasswordPresaveResponse).let { }

        6 -> (p0 as SaveProfileResponse).let { }

        7 -> (p0 as SaveProfileResponse).let { }

        8 -> (p0 as SaveProfileIconResponse).let { }

        9 -> (p0 as GetPointResponse)

        // Unlike kind 9, a null input is accepted and returned as null.
        10 -> (p0 as GetPointResponse?)

        // A null response yields null instead of throwing. Otherwise the result is the point
        // field, and kind 12 does the same with ticket.
        11 -> (p0 as GetPointResponse?)?.point

        12 -> (p0 as GetPointResponse?)?.ticket

        13 -> (p0 as GetAccountPointAllResponse)

        14 -> (p0 as Unit).let { }

        15 -> (p0 as Unit).let { }

        16 -> p0 as AppBootResponse

        17 -> (p0 as AppRuleResponse)

        18 -> (p0 as List<*>)

        19 -> (p0 as List<*>)

        // Returns the first element, or null when the list is empty: [a, b] gives a, and [] gives
        // null.
        20 -> (p0 as List<*>).let { list ->
            if (!list.isEmpty()) list.get(0) else null
        }

        21 -> (p0 as List<*>).let { list ->
            if (!list.isEmpty()) list.get(0) else null
        }

        22 -> (p0 as GetTitleSupplementResponse)

        23 -> {
            // Here the input is the database itself rather than a response, and the result is a
            // Boolean.
            val database = p0 as ParametersDatabase
            // Both tables are counted before the results are combined.
            val episodeQuery = RoomSQLiteQuery.acquire("SELECT count(1) FROM Episode", 0)
            val episodeDb: RoomDatabase = database
            // Room's check that this blocking query is not running inside a suspending
            // transaction.
            episodeDb.assertNotSuspendingTransaction()
            val episodeCursor: Cursor = dbQuery(episodeDb, episodeQuery, false)
            // Collects the first column of every row, turning SQL NULL into a null entry. The
            // finally block closes the cursor and releases the pooled query even when reading
            // throws.
            val episodeCounts = try {
                val counts = ArrayList<Int?>(episodeCursor.count)
                while (episodeCursor.moveToNext()) {
                    counts.add(if (episodeCursor.isNull(0)) null else episodeCursor.getInt(0))
                }
                counts
            } finally {
                episodeCursor.close()
                episodeQuery.release()
            }
            // count(1) with no GROUP BY returns exactly one non-null row, so index 0 and !! hold
            // even for an empty table, where 0 gives false.
            val hasEpisode = episodeCounts[0]!! != 0

            val comicDetailQuery = RoomSQLiteQuery.acquire("SELECT count(1) FROM ComicDetail", 0)
            val comicDetailDb: RoomDatabase = database
            comicDetailDb.assertNotSuspendingTransaction()
            val comicDetailCursor: Cursor = dbQuery(comicDetailDb, comicDetailQuery, false)
            val comicDetailCounts = try {
                val counts = ArrayList<Int?>(comicDetailCursor.count)
                while (comicDetailCursor.moveToNext()) {
                    counts.add(if (comicDetailCursor.isNull(0)) null else comicDetailCursor.getInt(0))
                }
                counts
            } finally {
                comicDetailCursor.close()
                comicDetailQuery.release()
            }
            val hasComicDetail = comicDetailCounts[0]!! != 0

            // Both tables are always queried. For example, 0 episodes and 3 details gives false ||
            // true, which is true.
            hasEpisode || hasComicDetail
        }

        24 -> (p0 as ComicPaidBulkResponse)

        25 -> (p0 as ComicPaidResponse)

        26 -> (p0 as ComicReservationCancelResponse)

        // toList copies the reservation list into a new read-only List.
        27 -> (p0 as ComicReservationListResponse).let { response ->
            response.comicReservationList.toList()
        }

        28 -> (p0 as ComicReservationStatusResponse)

        else -> (p0 as ComicStatusResponse)
    }

    companion object {
        /**
         * Each instance holds only its kind, so these shared constants can be reused freely across
         * calls.
         */
        @JvmField val RESIGN_RESPONSE: ResponseMapper2 = ResponseMapper2(0)
        @JvmField val PROFILE_ICON_LIST: ResponseMapper2 = ResponseMapper2(1)
        @JvmField val PASSWORD_PRERESET: ResponseMapper2 = ResponseMapper2(2)
        @JvmField val PRE_SAVE_ACCOUNT: ResponseMapper2 = ResponseMapper2(3)
        @JvmField val EMAIL_PRESAVE: ResponseMapper2 = ResponseMapper2(4)
        @JvmField val PASSWORD_PRESAVE: ResponseMapper2 = ResponseMapper2(5)
        @JvmField val SAVE_PROFILE: ResponseMapper2 = ResponseMapper2(6)
        /**
         * Kind 7 runs exactly the same branch as kind 6, and the _ALT constants below likewise
         * repeat 14, 18 and 20.
         */
        @JvmField val SAVE_PROFILE_UNIT: ResponseMapper2 = ResponseMapper2(7)
        @JvmField val SAVE_PROFILE_ICON: ResponseMapper2 = ResponseMapper2(8)
        @JvmField val GET_POINT: ResponseMapper2 = ResponseMapper2(9)
        /**
         * This one differs from GET_POINT only in that it accepts null.
         */
        @JvmField val GET_POINT_RAW: ResponseMapper2 = ResponseMapper2(10)
        @JvmField val POINT_VALUE: ResponseMapper2 = ResponseMapper2(11)
        @JvmField val TICKET_VALUE: ResponseMapper2 = ResponseMapper2(12)
        @JvmField val ACCOUNT_POINT_ALL: ResponseMapper2 = ResponseMapper2(13)
        @JvmField val UNIT_OUTPUT: ResponseMapper2 = ResponseMapper2(14)
        @JvmField val UNIT_OUTPUT_ALT: ResponseMapper2 = ResponseMapper2(15)
        @JvmField val APP_BOOT: ResponseMapper2 = ResponseMapper2(16)
        @JvmField val APP_RULE: ResponseMapper2 = ResponseMapper2(17)
        @JvmField val LIST_IDENTITY: ResponseMapper2 = ResponseMapper2(18)
        @JvmField val LIST_IDENTITY_ALT: ResponseMapper2 = ResponseMapper2(19)
        @JvmField val FIRST_ITEM: ResponseMapper2 = ResponseMapper2(20)
        @JvmField val FIRST_ITEM_ALT: ResponseMapper2 = ResponseMapper2(21)
        @JvmField val TITLE_SUPPLEMENT: ResponseMapper2 = ResponseMapper2(22)
        @JvmField val HAS_EPISODE_OR_DETAIL: ResponseMapper2 = ResponseMapper2(23)
        @JvmField val COMIC_PAID_BULK: ResponseMapper2 = ResponseMapper2(24)
        @JvmField val COMIC_PAID: ResponseMapper2 = ResponseMapper2(25)
        @JvmField val COMIC_RESERVATION_CANCEL: ResponseMapper2 = ResponseMapper2(26)
        @JvmField val COMIC_RESERVATION_LIST: ResponseMapper2 = ResponseMapper2(27)
        @JvmField val COMIC_RESERVATION_STATUS: ResponseMapper2 = ResponseMapper2(28)
        /**
         * Kind 29 reaches the else branch, and so would any kind above 28.
         */
        @JvmField val COMIC_STATUS: ResponseMapper2 = ResponseMapper2(29)
    }
}
