package app.episode

/**
 * Why an offline download ended early: its registration with the server failed, the device lacks
 * storage for it, or its data could not be fetched.
 */
enum class OfflineDownloadStatus {
    REGISTER,
    STORAGE_SHORTAGE,
    NETWORK,
}
