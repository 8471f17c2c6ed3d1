package app.content2;

import java.util.LinkedHashMap;
import java.util.List;

import app.integrity.Resettable;

public final class ClearableCache implements Resettable {
    public final LinkedHashMap pageMap = new LinkedHashMap();
    public final LinkedHashMap episodeMap = new LinkedHashMap();
    public List items;

    public ClearableCache() {
        this.items = kotlin.collections.EmptyList.INSTANCE;
    }

    /**
     * Resets to the same state the constructor creates: both maps empty and items back to
     * kotlin.collections.EmptyList.INSTANCE.
     */
    public void clear() {
        this.pageMap.clear();
        this.episodeMap.clear();
        this.items = kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public void reset() {
        clear();
    }
}
