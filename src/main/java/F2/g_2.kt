package F2

import com.google.firebase.crashlytics.internal.settings.Settings
import org.json.JSONObject

/** Crashlytics' settings JSON transform under its shrunk name: b reads settings from json. */
interface g_2 {
    fun b(currentTimeProvider: Any?, json: JSONObject): Settings
}
