package app.listeners

import android.view.View
import com.inmobi.media.N7_2
import com.inmobi.media.m7_2

/**
 * The library click listener that the shrinker merged into ClickHandler: InMobi's as kind 5. The
 * library runs its own; nothing in the app builds this kind, so it stands aside here and stays out
 * of the build.
 */
class ClickHandlerLibraries(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            5 -> N7_2.a(target as N7_2, payload as m7_2, view)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
