/*
 * Mutable holder for seventeen columns of a cached viewer response, with an empty constructor and
 * one that takes every column in field order.
 */
package com.calvotor.mage2.model.sqlite.entity;

/** A row of the GetViewerResponse table. */
public class GetViewerResponse2 {
    public int episodeId;
    public String errorMessage;
    public int responseCode;
    public String status;
    public String advertisementList;
    public Integer magazineId;
    /**
     * nextEpisodeId is a primitive and reads 0 when unset, while prevEpisodeId below is a boxed
     * Integer that can hold null.
     */
    public int nextEpisodeId;
    public int supportStatus;
    public int enablePageSlider;
    public int hasBlankPage;
    public String pageList;
    public Integer prevEpisodeId;
    /**
     * episodeList and magazineList are single String columns; nothing in this class splits or
     * parses them.
     */
    public String episodeList;
    public String magazineList;
    public String titleName;
    public int isPayingUser;
    /**
     * scrambleSeed is a boxed Long and can be null; unboxing it without a check throws
     * NullPointerException.
     */
    public Long scrambleSeed;

    public GetViewerResponse2() {
    }

    public GetViewerResponse2(int episodeId, String errorMessage, int responseCode, String status, String advertisementList, Integer magazineId, int nextEpisodeId, int supportStatus, int enablePageSlider, int hasBlankPage, String pageList, Integer prevEpisodeId, String episodeList, String magazineList, String titleName, int isPayingUser, Long scrambleSeed) {
        this.episodeId = episodeId;
        this.errorMessage = errorMessage;
        this.responseCode = responseCode;
        this.status = status;
        this.advertisementList = advertisementList;
        this.magazineId = magazineId;
        this.nextEpisodeId = nextEpisodeId;
        this.supportStatus = supportStatus;
        this.enablePageSlider = enablePageSlider;
        this.hasBlankPage = hasBlankPage;
        this.pageList = pageList;
        this.prevEpisodeId = prevEpisodeId;
        this.episodeList = episodeList;
        this.magazineList = magazineList;
        this.titleName = titleName;
        this.isPayingUser = isPayingUser;
        this.scrambleSeed = scrambleSeed;
    }
}
