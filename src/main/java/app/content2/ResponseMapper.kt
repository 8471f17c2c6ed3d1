/*
 * Passes responses from device, favorite and viewer calls on to the caller, with five shared
 * instances told apart by a kind number. invoke casts the argument to that kind's response type.
 * It then returns the response whole or just its descriptor id list; for the push notification
 * save it returns Unit.
 */
package app.content2

import com.calvotor.mage2.generated.model.ComicViewerLastpageResponse
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import com.calvotor.mage2.generated.model.GetViewerLastpageResponse
import com.calvotor.mage2.generated.model.UserDeviceSaveResponse
import com.calvotor.mage2.generated.model.UserPushNotificationSaveResponse
import kotlin.jvm.internal.Lambda

class ResponseMapper private constructor(private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> value as UserDeviceSaveResponse
        // The favorite list response is handed on as it is.
        2 -> value as GetFavoriteListResponse
        // The viewer last pages hand on the descriptor ids to log.
        3 -> (value as ComicViewerLastpageResponse).descriptorIdList
        4 -> (value as GetViewerLastpageResponse).descriptorIdList
        else -> {
            // Only kind 1 reaches this branch, since the private constructor is called only with 0
            // to 4; the cast still checks the type before the response is dropped.
            value as UserPushNotificationSaveResponse
            Unit
        }
    }

    companion object {
        val userDeviceSave = ResponseMapper(0)
        val pushNotificationSave = ResponseMapper(1)
        val FAVORITE_TITLE_LIST = ResponseMapper(2)
        val comicLastPage = ResponseMapper(3)
        val episodeLastPage = ResponseMapper(4)
    }
}
