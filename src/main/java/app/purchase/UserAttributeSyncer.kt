/*
 * Writes user attributes to the analytics tracker as numbered dimensions: charge type, gender
 * detail, whether any ticket notification is set, and a login flag. Then, if Firebase is
 * initialized, it sets the user id in Firebase and as property 5.
 */
package app.purchase

import app.analytics.AnalyticsTracker
import com.calvotor.mage2.app.MageApplication
import tracking.FirebaseTracker
import kotlinx.coroutines.CoroutineScope
import app.comic.model.ChargeInfo
import app.comic.model.Gender

internal class UserAttributeSyncer internal constructor(private val chargeInfo: ChargeInfo, private val hasHistory: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Branches on the ordinal, so only the first three enum constants map to labels; any later
        // constant leaves dimension 1 unset.
        when (chargeInfo.chargeType.ordinal) {
            0 -> {
                AnalyticsTracker.setDimension(1, "non_charger")
            }
            1 -> {
                AnalyticsTracker.setDimension(1, "subscription")
            }
            2 -> {
                AnalyticsTracker.setDimension(1, "charger")
            }
        }
        when (chargeInfo.chargeDetail) {
            Gender.MALE -> AnalyticsTracker.setDimension(2, "male")
            Gender.FEMALE -> AnalyticsTracker.setDimension(2, "female")
            Gender.OTHER -> AnalyticsTracker.setDimension(2, "other")
            else -> AnalyticsTracker.setDimension(2, "none")
        }
        // "1" means at least one title's ticket has a local notification set, "2" none.
        if (hasHistory) {
            AnalyticsTracker.setDimension(3, "1")
        } else {
            AnalyticsTracker.setDimension(3, "2")
        }
        // isFree true is reported as "login" and false as "notlogin".
        if (chargeInfo.isFree) {
            AnalyticsTracker.setDimension(4, "login")
        } else {
            AnalyticsTracker.setDimension(4, "notlogin")
        }
        val userId = MageApplication.getInstance().repositories.userSession.userId.toString()
        // When Firebase is not initialized, the user id is not set anywhere.
        if (FirebaseTracker.initialized) {
            FirebaseTracker.analytics!!.setUserId(userId)
            AnalyticsTracker.setProperty(5, userId)
            "setUserId: userId = ".plus(userId)
        }
    }
}
