/*
 * Turns an optional Magazine callback into a plain function that does nothing when no callback was
 * given.
 */
package com.calvotor.mage2.viewmodels.viewer

import com.calvotor.mage2.generated.model.Magazine

internal class MagazineCallbackWrapper(
    private val callback: ((magazine: Magazine) -> Unit)?
) : (Magazine) -> Unit {
    override fun invoke(magazine: Magazine) {
        callback?.invoke(magazine)
    }
}
