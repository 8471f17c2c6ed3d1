package selnetix

import com.facebook.appevents.g_2
import kotlin.jvm.internal.Lambda

class AppSettingsProvider : Lambda<AppSettings>(0), Function0<AppSettings> {
    companion object {
        /**
         * It holds no state, so one shared instance serves every caller.
         */
        val INSTANCE: AppSettingsProvider = AppSettingsProvider()
    }


    override fun invoke(): AppSettings {
        return g_2.o().d.C
    }
}
