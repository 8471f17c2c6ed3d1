package app.comic.model;

public final class AlphabetSearchItem {

    public final int viewType;
    public final AlphabetLine line;
    public final Integer position;

    /**
     * Only viewType goes through ValueChecks.requireSet. line and position are stored as given.
     */
    public AlphabetSearchItem(int viewType, AlphabetLine line, Integer position) {
        ValueChecks.requireSet(viewType, "viewType");
        this.viewType = viewType;
        this.line = line;
        this.position = position;
    }
}
