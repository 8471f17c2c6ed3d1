package app.integrity;

/**
 * Something holding cached state that can be cleared, such as a repository when the account
 * changes.
 */
public interface Resettable {
    void reset();
}
