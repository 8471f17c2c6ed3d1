package app.image

import app.presenter.VerticalPageHolder

class OverlayHider(
    @JvmField val holder: VerticalPageHolder,
    @JvmField val kmName: Int
) : Function0<Unit> {
    override fun invoke() {
        // Mode 0 hides only the holder value; any other mode also hides the latch. 8 is View.GONE.
        when (this.kmName) {
            0 -> {
                holder.binding!!.holder.value.visibility = 8
                return
            }
            else -> {
                holder.binding!!.latch.visibility = 8
                holder.binding!!.holder.value.visibility = 8
                return
            }
        }
    }
}
