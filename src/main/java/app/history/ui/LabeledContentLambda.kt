/*
 * Wraps a call to AnimatedTabContent in a function object that takes a Composer and an Int, so the
 * composable body can be run with an explicit Composer. The two colors are stored as packed Long
 * values and rebuilt as Color on each run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.history.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LabeledContentLambda(
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit,
    private val changedBits: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. Instead, the stored changedBits with bit 0 set go
     * through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedBits or 1))
    }

    private val body: @Composable () -> Unit = {
        AnimatedTabContent(Color(primaryColor.toULong()), Color(secondaryColor.toULong()), enabled, content)
    }
}
