/*
 * A no-argument function whose shared INSTANCE returns the sortLoader reached through the
 * application instance's d field, looked up again on every call.
 */
package selnetix

import app.content2.SortLoader
import com.calvotor.mage2.app.MageApplication
import kotlin.jvm.internal.Lambda

class AppSettingsProvider : Lambda<SortLoader>(0), Function0<SortLoader> {
    companion object {
        val INSTANCE: AppSettingsProvider = AppSettingsProvider()
    }


    override fun invoke(): SortLoader {
        return MageApplication.getInstance().d.sortLoader
    }
}
