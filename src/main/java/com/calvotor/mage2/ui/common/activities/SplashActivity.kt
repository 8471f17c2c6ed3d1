package com.calvotor.mage2.ui.common.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.base.splashDelayCoroutine
import app.splash.splashScreen
import kotlinx.coroutines.launch

/**
 * The launcher: shows the splash for at least a second, then moves on to FirstPageActivity.
 */
class SplashActivity : AppCompatActivity() {

    /** When the splash was first shown; the delay counts from here. */
    var startTimeMillis = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
        // The version line under the logo shows "major.minor" of the installed build.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        val majorMinorVersion = versionName.split('.').take(2).joinToString(".")
        setContent {
            splashScreen(majorMinorVersion, Modifier)
        }
        lifecycleScope.launch { splashDelayCoroutine(this@SplashActivity) }
    }
}
