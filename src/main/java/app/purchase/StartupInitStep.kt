/*
 * Runs one of three startup tasks, chosen by mode, as a callable object: reading the Android ID,
 * preparing user state, or initializing SDKs. The user-state task launches entry-source
 * initialization and restores the user id. When no id is stored, it derives an encrypted device
 * identifier from the Android ID. It also sets ApiClient defaults, guarded by
 * NetworkManager.debugMode so that later calls skip them.
 */
package app.purchase

import android.provider.Settings
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.infrastructure.ApiClient
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.content2.UserSession
import app.prefs2.PrefsManager
import app.state.CustomHeaderCallback
import app.state.NetworkManager
import app.state.NetworkTimeCallback
import kotlinx.coroutines.launch

class StartupInitStep(private val mode: Int, private val application: MageApplication) : () -> Any {
    // mode 0 -> Android ID, mode 1 -> loadUserState, any other mode -> initSdks
    override fun invoke(): Any {
        return when (mode) {
            0 -> { // Android ID
                Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
            }
            1 -> { // loadUserState
                // Launched and not awaited, so the entry source may still be initializing while
                // the rest of this step runs.
                application.appScope.launch { AppInitCoroutine.run(application) }
                val userSession = application.notifier.userSession
                val androidIdStep = StartupInitStep(0, application)
                userSession.userId = PrefsManager.getUserId()
                var prefs = PrefsManager.getPrefs()
                // Only a blank stored value triggers the derivation; a non-blank value is used
                // unchanged.
                if (prefs.isBlank()) {
                    // The stored id is the Android ID, AES-encrypted and hex-encoded
                    val uuid = androidIdStep.invoke() as String
                    // Key and IV are built from UserSession's parts rather than generated on each
                    // call.
                    val key = UserSession.toLittleEndianBytes(UserSession.keyPartsA)
                    val iv = UserSession.toLittleEndianBytes(UserSession.keyPartsB)
                    val transformation = "AES/CBC/PKCS5Padding"
                    // substringBefore('/') gives "AES" for the SecretKeySpec.
                    val algorithm = transformation.substringBefore('/')
                    val cipher = Cipher.getInstance(transformation)
                    // PKCS5 padding always adds at least one byte. A 16-character ID gives 16
                    // bytes, padded to 32, which encode to 64 hex characters.
                    val data = uuid.toByteArray(Charsets.UTF_8)
                    val ivSpec = IvParameterSpec(iv)
                    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, algorithm), ivSpec)
                    val encrypted = cipher.doFinal(data)
                    val hex = StringBuilder()
                    for (b in encrypted) {
                        // %02x on a Byte prints its unsigned value, so each byte becomes exactly
                        // two lowercase hex digits.
                        hex.append(String.format("%02x", b))
                    }
                    prefs = hex.toString()
                    // The derived value is stored in PrefsManager.hashKey and is also used as the
                    // session's originalUuid below.
                    PrefsManager.hashKey = prefs
                }
                userSession.originalUuid = prefs
                // debugMode is set to true at the end of this block, so the defaults are applied
                // only on the first mode-1 call made while it is false.
                if (!NetworkManager.debugMode) {
                    // One-time setup of the API client defaults
                    NetworkManager.lastRequestKey = System.getProperty("mage.api.baseUrl", "https://api.app.example")
                    NetworkManager.cachedHash = PrefsManager.uuid
                    val apiClient = ApiClient.Companion
                    apiClient.defaultBasePath = NetworkManager.lastRequestKey
                    apiClient.defaultParams["platform"] = "2"
                    apiClient.defaultParams["version"] = "6.3.5"
                    apiClient.defaultParams["disp_version"] = "2.6.0"
                    apiClient.networkTimeCallback = NetworkTimeCallback
                    apiClient.getCustomHeaderFromParamsCallback = CustomHeaderCallback
                    NetworkManager.debugMode = true
                }
                // Only mode 0 returns a value, the Android ID string; the other modes return Unit.
                Unit
            }
            else -> { // initSdks
                application.initSdks(application)
                Unit
            }
        }
    }
}
