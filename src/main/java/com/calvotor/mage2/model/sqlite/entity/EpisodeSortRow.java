package com.calvotor.mage2.model.sqlite.entity;

/** A row of the TitleEpisodeSort table. */
public class EpisodeSortRow {
    public Integer titleId;
    public Integer episodeSortType;
    public int id;
}
