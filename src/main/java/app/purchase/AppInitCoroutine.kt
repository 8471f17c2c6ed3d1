/*
 * Initializes the application notifier's entry source with the application context, as a
 * suspending startup step.
 */
package app.purchase

import com.calvotor.mage2.app.MageApplication

object AppInitCoroutine {
    suspend fun run(application: MageApplication) {
        val entrySource = application.notifier.entrySource
        val applicationContext = application.applicationContext
        entrySource.initialize(applicationContext)
    }
}
