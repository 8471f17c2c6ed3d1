package app.util.maps

/** Kotlin's mapOf under the name the shrinker gave it: the pairs in order. */
object MapUtils {
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)
}
