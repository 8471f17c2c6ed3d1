package F2

/** Crashlytics settings under their shrunk name, as a settings transform reads them from JSON. */
open class d_2(@JvmField val json: org.json.JSONObject?)
