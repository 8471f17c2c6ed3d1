/*
 * Sends a click to one of ShopFullAdapter's handlers chosen by code: 0 banner with lastItemIndex,
 * 1 bonus episode, 2 mini game, any other value special offer. A null handler ignores the click.
 */
package app.callbacks2

import android.view.View

class ShopFullClickListener(

    val    _adapter:                    ShopFullAdapter,
    val    _clickTargetType:            Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (_clickTargetType) {

            0   ->  _adapter.bannerClickHandler?.invoke(_adapter.lastItemIndex)
            1   ->  _adapter.bonusEpisodeClickHandler?.invoke()
            2   ->  _adapter.miniGameClickHandler?.invoke()
            else ->  _adapter.specialOfferClickHandler?.invoke()
        }
    }
}
