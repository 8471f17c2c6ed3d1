/*
 * Supplies a value on demand: kind 0 returns the number of UseHistoryTab entries, and any other
 * kind returns Unit.
 */
package app.history.ui

import app.viewmodel.UseHistoryTab

class EnumCountSupplier(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (this.kind) {
        0 -> UseHistoryTab.values().size
        else -> Unit
    }

    companion object {
        val countInstance = EnumCountSupplier(0)
        val unitInstance = EnumCountSupplier(1)
    }
}
