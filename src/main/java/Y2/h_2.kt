package Y2

import android.content.Intent

/** Firebase's EnhancedIntentService under its shrunk name: a and b handle an intent. */
abstract class h_2 {
    abstract fun a(intent: Intent)

    open fun b(intent: Intent?) {
        if (intent != null) a(intent)
    }
}
