/*
 * Supplies MageApplication's application container as a lazy initializer; every kind value returns
 * the same container.
 */
package app.viewmodel

import com.calvotor.mage2.app.MageApplication

class AppFieldLambda(
    private val kind: Int
) : () -> Any? {

    companion object {
        val instance = AppFieldLambda(0)
        val instanceWithIndex = AppFieldLambda(1)
    }

    override fun invoke(): Any? = when (kind) {
        0 -> MageApplication.mageApplication.appContainer
        else -> MageApplication.mageApplication.appContainer
    }
}
