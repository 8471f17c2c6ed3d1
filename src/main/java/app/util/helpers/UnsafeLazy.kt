package app.util.helpers

/** A lazy value for the main thread only: no lock is taken. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
