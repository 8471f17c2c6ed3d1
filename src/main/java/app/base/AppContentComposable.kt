/*
 * Composable lambda showing the splash screen with PrefsManager.hashKey and a default Modifier.
 */
package app.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prefs2.PrefsManager
import app.splash.splashScreen

internal val AppContentComposable: @Composable () -> Unit = {
    splashScreen(PrefsManager.hashKey, Modifier)
}
