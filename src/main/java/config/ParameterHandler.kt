package config

import android.util.Log

/**
 * The app's own store of remote parameters (Firebase Remote Config is not served): values are
 * read from the activated set, then from the defaults. Nothing is fetched: the activated set holds
 * only what a run sets (RemoteSettings.activated).
 */
class ParameterHandler(val activatedCache: ConfigCache, val defaultsCache: ConfigCache) {

    /** Told of each activated value that is read, with the key and the whole activated set. */
    val listeners = mutableSetOf<(String, Map<String, String>) -> Unit>()

    fun callListeners(key: String, configs: Map<String, String>) {
        for (listener in listeners) listener(key, configs)
    }

    companion object {
        @JvmStatic
        fun getStringFromCache(cache: ConfigCache, key: String): String? = cache.getConfigs()[key]

        @JvmStatic
        fun logMissingParameter(key: String, type: String) {
            Log.w("ParameterHandler", "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}

/** One set of parameter values by key. */
class ConfigCache(private val configs: Map<String, String>) {
    fun getConfigs(): Map<String, String> = configs
}
