/*
 * Holds the user's id and starts the user calls through NetworkManager.request: fetching user
 * info, registering the device and saving device details. The info and registration calls each
 * return LiveData, and their responses go to UserInfoResponseHandler along with this session.
 * applyUserInfo copies a user info response's id and hash key into the session, preferences, API
 * default parameters, NetworkManager and Crashlytics. It then builds a ChargeInfo from that
 * response.
 */
package app.content2

import androidx.lifecycle.LiveData
import app.comic.model.ChargeInfo
import app.comic.model.Gender
import app.comic.model.MembershipType
import app.integrity.IntegrityToken
import app.prefs2.PrefsManager
import app.state.NetworkManager
import app.state.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.facebook.appevents.EnumUtils
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.TimeZone

class UserSession {
    /**
     * Zero means no id is known yet, and loadUserInfo then sends an empty string instead of "0".
     */
    var userId: Int = 0
    /**
     * Must be set before registerDevice runs, since that method reads it and an unset lateinit
     * property throws.
     */
    lateinit var originalUuid: String

    fun loadUserInfo(): LiveData<Resource<Any>> {
        val userIdStr = if (userId == 0) "" else userId.toString()
        // Only this request passes silent = true; the handler gets the number 0 here and 1 for
        // registration.
        return NetworkManager.request(
            FetchUserInfo(userIdStr, null)::invoke,
            UserInfoResponseHandler(this, 0),
            silent = true
        )
    }

    /** The user's plan: the user info, answered as ChargeInfo. */
    fun getBillingAmount(): LiveData<Resource<Any>> = loadUserInfo()

    fun registerDevice(
        locale: Locale,
        deviceName: String,
        osVersion: String,
        timeZone: TimeZone,
        pushEnabled: Boolean,
        integrityToken: IntegrityToken
    ): LiveData<Resource<Any>> {
        return NetworkManager.request(
            RegisterUserCoroutine(deviceName, locale, originalUuid, osVersion, pushEnabled, timeZone, integrityToken)::invoke,
            UserInfoResponseHandler(this, 1)
        )
    }

    fun sendDeviceInfo(
        device: String,
        locale: Locale,
        osVersion: String,
        pushEnabled: Boolean,
        timeZone: TimeZone,
        advertisingId: String,
        extraId: String,
        fcmToken: String,
        extraA: String,
        extraB: String
    ) {
        // The LiveData from request is not kept, so this method gives its caller no result to
        // observe.
        NetworkManager.request(
            SaveUserDevice(device, locale, osVersion, pushEnabled, timeZone, advertisingId, extraId, fcmToken, extraA, extraB)::invoke,
            ResponseMapper.userDeviceSave
        )
    }

    companion object {
        // Key material stored as longs; see toLittleEndianBytes
        val keyPartsA = longArrayOf(
            0L,
            0L,
            0L,
            0L
        )
        val keyPartsB = longArrayOf(0L, 0L)

        fun applyUserInfo(session: UserSession, response: GetUserInfoResponse): ChargeInfo {
            // The session id is set first because each following write reads session.userId, so
            // preferences, the user_id default parameter and Crashlytics all get the same value.
            session.userId = response.userId
            PrefsManager.userId = session.userId
            ApiClient.defaultParams["user_id"] = session.userId.toString()
            PrefsManager.hashKey = response.hashKey
            NetworkManager.cachedHash = response.hashKey
            val userIdString = session.userId.toString()
            FirebaseCrashlytics.getInstance().setUserId(userIdString)
            // The login flag is true only when loginStatus equals 2, so 0 or 1 give false; any
            // nonzero pushNotificationNotice gives true.
            return ChargeInfo(
                EnumUtils.fromValue(response.chargeType, MembershipType.values()),
                EnumUtils.fromCode(response.gender, Gender.values()),
                response.loginStatus == 2,
                response.subscriptionCategories,
                response.pushNotificationNotice != 0
            )
        }

        // Packs the longs into a byte array in little-endian order
        fun toLittleEndianBytes(ls: LongArray): ByteArray {
            // Each long takes eight bytes with its lowest byte first, so 1L becomes 01 00 00 00 00
            // 00 00 00 and four longs yield 32 bytes; an empty array gives an empty result.
            var buffer = ByteBuffer.allocate(ls.size * 8).order(ByteOrder.LITTLE_ENDIAN)
            for (l in ls) buffer = buffer.putLong(l)
            // putLong advances the position and the buffer was sized exactly, so array() holds
            // every written byte with none spare.
            return buffer.array()
        }
    }
}
