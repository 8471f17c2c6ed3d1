/*
 * Reads typed values from a shared key-to-value map. A missing key or a null value returns null,
 * and a stored value whose type does not match the requested class throws.
 */
package app.prefs

@Suppress("UNCHECKED_CAST")
public object PreferenceStore {
    val values: HashMap<String, Any?> = HashMap<String, Any?>()

    @Synchronized
    fun <T> get(type: Class<T>, key: String): T? {
        if (values.containsKey(key)) {
            val value = values.get(key)
            if (value != null) {
                // Boxed values also match their primitive class. For example, a stored 5L passes
                // for both long and java.lang.Long, but fails for int.
                if ((value !is Long || Long::class.javaPrimitiveType != type)
                    && (value !is Float || Float::class.javaPrimitiveType != type)
                    && (value !is Boolean || Boolean::class.javaPrimitiveType != type)
                    && (value !is Int || Int::class.javaPrimitiveType != type)
                    && (value !is String || String::class.java != type) && value.javaClass != type
                ) {
                    throw IllegalArgumentException("Default and storage type are not same")
                }
                return value as T
            }
        }
        return null
    }
}
