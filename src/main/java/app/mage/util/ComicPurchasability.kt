package app.mage.util

import com.calvotor.mage2.generated.model.ComicDetail

/**
 * Whether [comic] can be bought (or reserved) with points and coupons now: not while its
 * reservation status is 2, outside the reservation hours, as the comic list marks it.
 */
fun checkPurchasableWithPointAndCoupon(comic: ComicDetail): Boolean = comic.reservationStatus != 2
