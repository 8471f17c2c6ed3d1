package com.calvotor.mage2.model.sqlite.entity;

/** A row of ViewedEpisode: an episode the user opened, and whether the last page was reached. */
public class ViewedEpisode {
    public Integer episodeId;
    public Integer titleId;
    public Integer lastpageViewed;
    public Long lastReadTimeMills;
    public int id;
}
