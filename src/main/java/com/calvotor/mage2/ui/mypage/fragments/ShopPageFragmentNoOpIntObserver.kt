/*
 * An (Int) -> Unit observer that ignores every value it receives.
 */
package com.calvotor.mage2.ui.mypage.fragments

object ShopPageFragmentNoOpIntObserver : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
