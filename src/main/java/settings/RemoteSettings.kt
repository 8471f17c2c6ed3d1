package settings

import config.ConfigCache
import config.ParameterHandler

/**
 * The app's remote settings (Firebase Remote Config is not served): one shared instance that
 * answers from the defaults; no value is fetched or activated.
 */
class RemoteSettings private constructor(val parameterHandler: ParameterHandler) {

    companion object {
        /** No key has a default of its own: callers fall back to their own values. */
        private val DEFAULTS = emptyMap<String, String>()

        private val shared by lazy {
            RemoteSettings(ParameterHandler(ConfigCache(emptyMap()), ConfigCache(DEFAULTS)))
        }

        @JvmStatic
        fun getInstance(): RemoteSettings = shared
    }
}
