/*
 * Wraps a single suspending registerUser call on UserApi. The constructor values are passed
 * through, with the locale reduced to its language code, the time zone to its id and the consent
 * flag to 1 or 0.
 */
package app.content2

import com.calvotor.mage2.generated.api.UserApi
import app.integrity.IntegrityToken
import java.util.Locale
import java.util.TimeZone

class RegisterUserCoroutine(
    private val deviceId: String,
    private val locale: Locale,
    private val referralCode: String,
    private val campaignCode: String,
    private val userOptionalInformationCollectingConsent: Boolean,
    private val timeZone: TimeZone,
    private val integrityToken: IntegrityToken
) {
    /**
     * Each call builds a new UserApi and returns its result typed only as Any, so callers must
     * cast it.
     */
    suspend operator fun invoke(): Any =
        UserApi().registerUser(
            deviceId,
            locale.language,
            referralCode,
            campaignCode,
            2,
            "aaaaa",
            if (userOptionalInformationCollectingConsent) 1 else 0,
            timeZone.id,
            0,
            integrityToken.token,
            integrityToken.nonce
        )
}
