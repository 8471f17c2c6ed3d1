package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SpacerModifierCache {
    /**
     * Shared by every call on this instance, so an entry outlives any single composition.
     */
    val cache = LinkedHashMap<String, Modifier?>()

    // Builds the spacer modifier once and reuses it on later compositions.
    @Composable
    fun getSpacer4dp(spacerFactory: @Composable () -> Modifier): Modifier {
        // A null from the factory is stored but reads back as null, so the factory runs again next
        // time.
        var spacer = cache["Spacer4dp"]
        if (spacer == null) {
            spacer = spacerFactory()
            cache["Spacer4dp"] = spacer
        }
        return spacer
    }
}
