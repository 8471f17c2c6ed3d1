/*
 * Plain holder for three int columns; the empty constructor leaves id, titleId and state at 0.
 */
package com.calvotor.mage2.model.sqlite.entity;

/** A row of the FavoritePinTitle table. */
public class FavoriteEntry {
    public int id;
    public int titleId;
    public int state;

    public FavoriteEntry() {
    }

    public FavoriteEntry(int id, int titleId, int state) {
        this.id = id;
        this.titleId = titleId;
        this.state = state;
    }
}
