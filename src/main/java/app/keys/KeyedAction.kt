/*
 * Pairs an action with an ActionKey. Equality and hashing use only the key, so entries with equal
 * keys count as equal even when their actions differ.
 */
package app.keys

import app.actions.ActionKey

class KeyedAction(val key: ActionKey, val action: () -> Unit) {
    override fun hashCode(): Int = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other == null) || (KeyedAction::class.java
                != other.javaClass)) return false
        return key == (other as KeyedAction).key
    }
}
