package base.app.core.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

/** The main thread's handler of the activity (ActivityInteraction.handler): a message goes to the callback set last. */
class CallbackHandler : Handler(Looper.getMainLooper()) {
    var callback: Callback? = null

    override fun handleMessage(msg: Message) {
        callback?.handleMessage(msg)
    }

    companion object {
        val main by lazy { CallbackHandler() }
    }
}
