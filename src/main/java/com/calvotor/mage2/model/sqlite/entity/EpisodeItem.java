package com.calvotor.mage2.model.sqlite.entity;

/** A row of the ViewedComic table. */
public class EpisodeItem {
    public Integer comicId;
    public Integer titleId;
    public Integer lastReadPage;
    public Integer lastPageViewed;
    public Long lastReadTimeMills;
    public boolean isTrial;
    public int id;
}
