package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

public final class SpacerModifierCache {
    /**
     * Shared by every call on this instance, so an entry outlives any single composition.
     */
    public final LinkedHashMap cache = new LinkedHashMap();

    // Builds the spacer modifier once and reuses it on later compositions.
    public final Modifier getSpacer4dp(Function2 spacerFactory, Composer composer) {
        Modifier spacer;
        // This call and composer.K() below bracket both the cached and the new path. Keep them
        // paired.
        composer.y(-895176118);
        LinkedHashMap map = this.cache;

        // A null from the factory is stored but reads back as null, so the factory runs again next
        // time.
        spacer = (Modifier)map.get("Spacer4dp");
        if (spacer == null ) {
            spacer = (Modifier) spacerFactory.invoke(composer, 0);
            map.put("Spacer4dp", spacer);

        }
        composer.K();
        return spacer;
    }


}
