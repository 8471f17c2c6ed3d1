package com.calvotor.mage2.definition

/**
 * The keys of the values that the app reads from remote config. Firebase Remote Config is not in
 * the build, so no value is ever fetched: each key reads as unset, the empty string that remote
 * config gives for a key with no value, and the callers fall back to their defaults.
 */
enum class RemoteConfigKey(val key: String) {
    /** Seconds that the web view screen waits for an image it saves. */
    IMAGE_TIMEOUT("image_timeout");

    fun stringValue(): String = ""
}
