package settings

import config.ConfigCache
import config.ParameterHandler

/**
 * The app's remote settings (Firebase Remote Config is not served): one shared instance that
 * answers the values that a run activates (as the service would), then the defaults; nothing is
 * fetched.
 */
class RemoteSettings private constructor(val parameterHandler: ParameterHandler) {

    companion object {
        /** No key has a default of its own: callers fall back to their own values. */
        private val DEFAULTS = emptyMap<String, String>()

        /** The activated values: empty unless a run's own call sets one (key to value). */
        @JvmField
        val activated = mutableMapOf<String, String>()

        private val shared by lazy {
            RemoteSettings(ParameterHandler(ConfigCache(activated), ConfigCache(DEFAULTS)))
        }

        @JvmStatic
        fun getInstance(): RemoteSettings = shared
    }
}
