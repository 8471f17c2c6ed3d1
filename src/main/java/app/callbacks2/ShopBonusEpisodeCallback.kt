/*
 * Feeds a value into ShopBonusEpisodeLayout through one of three static binders chosen by _type.
 * Each binder gets the fragment's view lifecycle owner as read at call time.
 */
package app.callbacks2

import androidx.fragment.app.Fragment
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout

class ShopBonusEpisodeCallback(

    val    _layout:                     ShopBonusEpisodeLayout,
    val    _fragment:                   Fragment,

    val    _type:                       Int

) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {

        when (_type) {

            // Type 0 expects a List, type 1 a Pair of two Strings, and any other type a Pair of
            // Boolean and String. A null or differently shaped value fails the cast and throws.
            0 ->  ShopBonusEpisodeLayout.bindEpisodeList(_layout, _fragment.viewLifecycleOwner, param as List<*>)

            1 ->  ShopBonusEpisodeLayout.bindTitle(_layout,
                    _fragment.viewLifecycleOwner,
                    (param as Pair<*, *>).first as String,
                    param.second as String
                )
            else ->
                ShopBonusEpisodeLayout.bindMiniGameBanner(_layout,
                    _fragment.viewLifecycleOwner,
                    (param as Pair<*, *>).first as Boolean,
                    param.second as String
                )
        }
    }
}
