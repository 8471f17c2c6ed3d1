/*
 * Forwards a view click to the owner's bonus-episode handler when kind is 0, else its
 * special-offer handler.
 */
package app.callbacks2

import android.view.View

class ClickListener(
    val owner: ShopAdapter,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> owner.bonusEpisodeClickHandler?.invoke()
            else -> owner.specialOfferClickHandler?.invoke()
        }
    }
}
