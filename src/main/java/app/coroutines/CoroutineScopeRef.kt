package app.coroutines

import kotlinx.coroutines.CoroutineScope

/** The scope that a screen's coroutines are launched in: Kotlin's CoroutineScope. */
typealias CoroutineScopeRef = CoroutineScope
