/*
 * Holder for four reservation columns. The empty constructor leaves both ids at 0, startDate at
 * null and isNotified false.
 */
package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the ComicReservation table. */
public class ReservationStatus {
    public int comicId;
    public int titleId;
    public Date startDate;
    public boolean isNotified;

    public ReservationStatus() {
    }

    public ReservationStatus(int comicId, int titleId, Date startDate, boolean isNotified) {
        this.comicId = comicId;
        this.titleId = titleId;
        this.startDate = startDate;
        this.isNotified = isNotified;
    }
}
