package com.calvotor.mage2.ui.common.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import app.base.BaseActivity
import app.callback2.ClickAction
import app.splash.splashScreen
import app.state.LoadState
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication

/**
 * The launcher, where the start checks the device's user and the app version: a BaseActivity, so
 * the start's answers reach it (the incompatible-OS notice, a removed account, the network error
 * dialog whose OK tries again). Once the version check has answered it shows the splash for the
 * rest of a second, then moves on to FirstPageActivity (ClickAction 16).
 */
class SplashActivity : BaseActivity() {

    /** When the splash was first shown; the delay counts from here. */
    var startTimeMillis = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deleted account's start has gone on to AccountDeleteCompleteActivity (BaseActivity).
        if (isFinishing) return
        startTimeMillis = System.currentTimeMillis()
        // The version line under the logo shows "major.minor" of the installed build.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        val majorMinorVersion = versionName.split('.').take(2).joinToString(".")
        setContent {
            splashScreen(majorMinorVersion, Modifier)
        }
        // The start then waits for the first page's consent (its event 1); a later SUCCESS of the
        // start (once it is ready) finds the splash already finishing.
        LiveDataExtensions.observe(MageApplication.getInstance().startupController.resultLiveData, this) {
            if (it == LoadState.SUCCESS && !isFinishing) ClickAction(this, 16).invoke()
        }
    }
}
