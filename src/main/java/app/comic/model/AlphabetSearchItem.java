package app.comic.model;

import enums.EnumSupport;

public final class AlphabetSearchItem {

    public final int viewType;
    public final AlphabetLine line;
    public final Integer position;

    /**
     * Only viewType goes through EnumSupport.checkNotNull. line and position are stored as given.
     */
    public AlphabetSearchItem(int viewType, AlphabetLine line, Integer position) {
        EnumSupport.checkNotNull(viewType, "viewType");
        this.viewType = viewType;
        this.line = line;
        this.position = position;
    }
}
