package com.calvotor.mage2.model.sqlite.entity;

/** A row of the EpisodeSupportStatus table. */
public class EpisodeSupportStatus {
    public Integer episodeId;
    public Integer titleId;
    public Integer supportStatus;
    public int id;
}
