package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the Title table. */
public class TitleEntity {
    public int titleId;
    public String authorText;
    public String bannerImageUrl;
    public String campaignText;
    public int communityId;
    public String episodeFreeUpdated;
    public String episodeIdList;
    public int episodeOrder;
    public int favoriteDisplay;
    public int favoriteScore;
    public int favoriteStatus;
    public String featureImageUrl;
    public int firstEpisodeId;
    public int freeEpisodeCount;
    public String freeEpisodeUpdateCycleText;
    public String genreIdList;
    public String introductionText;
    public String shortIntroductionText;
    public Integer lastReadEpisodeId;
    public int magazineCategory;
    public String newEpisodeUpdateCycleText;
    public String noticeText;
    public int publishCategory;
    public int supportDisplay;
    public int supportScore;
    public int supportStatus;
    public String thumbnailImageUrl;
    public String thumbnailRectImageUrl;
    public String titleName;
    public int titleTicketEnabled;
    public Date updateAt;
}
