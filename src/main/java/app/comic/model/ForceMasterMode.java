package app.comic.model;

/**
 * The force_master parameter of the viewer and detail requests: whether the server is to answer
 * from its master data rather than its cache.
 */
public enum ForceMasterMode {

    NONE(0),

    FORCE_MASTER(1),
    ;

    public final int code;

    ForceMasterMode(int code) {
        this.code = code;
    }
}
