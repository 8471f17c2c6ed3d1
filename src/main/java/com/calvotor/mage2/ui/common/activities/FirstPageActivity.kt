package com.calvotor.mage2.ui.common.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.callback2.ClickAction
import app.callback2.MultiActionHandler
import app.consent.TermsFragment
import app.prefs2.PrefsManager
import app.purchase.AppStartupManager
import app.purchase.ConsentManager
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.R

/**
 * First run: the terms, then the privacy policy and the ad consent, one screen at a time. Once
 * they are accepted (now or on an earlier run) it moves on to MainActivity.
 */
class FirstPageActivity : BaseActivity() {

    class Binding(val root: View) {
        val contentLayout: FrameLayout = root.requireViewById<FrameLayout>(R.id.contentLayout)
        val indicatorView: ProgressBar = root.requireViewById<ProgressBar>(R.id.indicatorView)
    }

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A deleted account's start has gone on to AccountDeleteCompleteActivity (BaseActivity).
        if (isFinishing) return
        if (PrefsManager.isFirstTermsAndPolicyViewed) {
            // Accepted on an earlier run: the start goes on with the consent given (event 1), and
            // so does the screen.
            AppStartupManager.sendEvent(MageApplication.getInstance().startupController, 1)
            ClickAction(this, 15).invoke()
            return
        }
        MageApplication.getInstance().isFirstPageActive = true
        setContentView(R.layout.activity_first_page)
        binding = Binding(requireViewById<View>(android.R.id.content))
        // The overlay and its indicator show while the consent request runs.
        LiveDataExtensions.observe(ConsentManager.consentStatus, this, MultiActionHandler(this, 7))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.firstPageContainer, TermsFragment())
                .commit()
        }
    }

    /** Moves to the next first-run screen; back returns to the previous one. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.firstPageContainer, fragment)
            .addToBackStack(fragment::class.java.simpleName)
            .commit()
    }
}
