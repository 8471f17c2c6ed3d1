/*
 * Decides what a back press does in MainActivity, written as a no-argument function object.
 * Presses are ignored while activity.hasStarted is set. With more than one back-stack entry it
 * pops, and also drops a pass-through entry left on top. With one or no entries it either leaves
 * the navigation top, finishes the app when exit confirmation is pending, or starts
 * FinishAppCoroutine with a toast.
 */
package com.calvotor.mage2.ui.common.activities

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication

import finishapp.FinishAppCoroutine

import fragments.PassThroughFragment

import kotlinx.coroutines.launch

class BackPressHandler(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        // MinigameStatusCallback clears hasStarted after handling a status response, so back
        // presses are swallowed until that happens.
        if (activity.hasStarted) return

        when {
            activity.supportFragmentManager.backStackEntryCount > 1 -> {
                // This is the entry just below the top, which becomes the top after the pop. For
                // example, with 3 entries it reads index 1. If its name equals
                // PassThroughFragment::class.p(), it is popped as well.
                val backStack = activity.supportFragmentManager.getBackStackEntryAt(
                    activity.supportFragmentManager.backStackEntryCount - 2
                )
                activity.supportFragmentManager.popBackStack()

                if (backStack.name == PassThroughFragment::class.p()) {
                    activity.supportFragmentManager.popBackStack()
                }
            }

            else -> {
                // This applies to the last remaining entry while the navigation-top flag is set:
                // pop it, hide the title and clear the flag.
                if (activity.supportFragmentManager.backStackEntryCount == 1 &&
                    MageApplication.createAndGet().navigationTopFragment.isNavigationTop
                ) {
                    activity.supportFragmentManager.popBackStack()
                    activity.hideTitleText()
                    MageApplication.createAndGet()
                        .navigationTopFragment
                        .updateNavigationTop(navigationTop = false)
                } else if (activity.isExitConfirmPending) {
                    // If isExitConfirmPending is set, this press finishes the app; otherwise the coroutine
                    // starts and a confirmation toast is shown.
                    activity.finishApp(true)
                } else {
                    // Launched in lifecycleScope, so the coroutine is cancelled when the
                    // activity's lifecycle is destroyed.
                    activity.lifecycleScope.launch {
                        FinishAppCoroutine(activity)()
                    }
                    Toast.makeText(
                        activity,
                        R.string.toast_message_confirm_finish,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
