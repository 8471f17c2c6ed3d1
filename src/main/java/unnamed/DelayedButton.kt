package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton

class DelayedButton(context: Context) : ImageButton(context) {
    private val showHandler = Handler(Looper.getMainLooper())
    private val showRunnable = Runnable { visibility = VISIBLE }

    // Hides the button and shows it again after the given number of seconds.
    fun setOffset(seconds: Int) {
        this.visibility = INVISIBLE
        // Multiplying by 1000L yields Long milliseconds, so 5 seconds becomes 5000 ms.
        showHandler.removeCallbacks(showRunnable)
        showHandler.postDelayed(showRunnable, seconds * 1000L)
    }
}
