/*
 * Holds one ViewedComicReservationToast row as four public mutable fields, set directly or through
 * the all-argument constructor.
 */
package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the ViewedComicReservationToast table. */
public class ViewedComicReservationToast {
    public int comicId;
    public int type;
    public int titleId;
    public Date startDate;

    /**
     * Leaves the ints at 0 and startDate at null.
     */
    public ViewedComicReservationToast() {
    }

    public ViewedComicReservationToast(int comicId, int type, int titleId, Date startDate) {
        this.comicId = comicId;
        this.type = type;
        this.titleId = titleId;
        this.startDate = startDate;
    }
}
