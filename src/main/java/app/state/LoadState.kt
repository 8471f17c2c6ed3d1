package app.state

/**
 * Where a load stands. Callers switch on the ordinal: 0 loading, 1 success, 2 failure.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    FAILURE
}
