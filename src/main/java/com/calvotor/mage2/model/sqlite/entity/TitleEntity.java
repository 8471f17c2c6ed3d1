/*
 * Holds one Title row as public mutable fields with no logic: the empty constructor leaves each
 * field at its Java default for filling one by one, and the all-argument constructor copies each
 * parameter into the field of the same name.
 */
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
    /**
     * Kept as one String, as genreIdList is; nothing here splits or checks it.
     */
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
    /**
     * Integer rather than int, so it can hold null, which the int fields cannot; unboxing a null
     * value into an int throws NullPointerException.
     */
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

    /**
     * Leaves the int fields at 0 and every reference field, lastReadEpisodeId and updateAt
     * included, at null.
     */
    public TitleEntity() {
    }

    /** The columns in table order, as the queries read them. */
    public TitleEntity(int titleId, String authorText, String bannerImageUrl, String campaignText, int communityId, String episodeFreeUpdated, String episodeIdList, int episodeOrder, int favoriteDisplay, int favoriteScore, int favoriteStatus, String featureImageUrl, int firstEpisodeId, int freeEpisodeCount, String freeEpisodeUpdateCycleText, String genreIdList, String introductionText, String shortIntroductionText, Integer lastReadEpisodeId, int magazineCategory, String newEpisodeUpdateCycleText, String noticeText, int publishCategory, int supportDisplay, int supportScore, int supportStatus, String thumbnailImageUrl, String thumbnailRectImageUrl, String titleName, int titleTicketEnabled, Date updateAt) {
        // Each parameter goes to the field of the same name, and many neighbours share a type
        // (favoriteDisplay, favoriteScore and favoriteStatus are all int), so swapped arguments
        // still compile and fill the wrong fields.
        this.titleId = titleId;
        this.authorText = authorText;
        this.bannerImageUrl = bannerImageUrl;
        this.campaignText = campaignText;
        this.communityId = communityId;
        this.episodeFreeUpdated = episodeFreeUpdated;
        this.episodeIdList = episodeIdList;
        this.episodeOrder = episodeOrder;
        this.favoriteDisplay = favoriteDisplay;
        this.favoriteScore = favoriteScore;
        this.favoriteStatus = favoriteStatus;
        this.featureImageUrl = featureImageUrl;
        this.firstEpisodeId = firstEpisodeId;
        this.freeEpisodeCount = freeEpisodeCount;
        this.freeEpisodeUpdateCycleText = freeEpisodeUpdateCycleText;
        this.genreIdList = genreIdList;
        this.introductionText = introductionText;
        this.shortIntroductionText = shortIntroductionText;
        // Integer is assigned to Integer with no unboxing, so a null argument stays null.
        this.lastReadEpisodeId = lastReadEpisodeId;
        this.magazineCategory = magazineCategory;
        this.newEpisodeUpdateCycleText = newEpisodeUpdateCycleText;
        this.noticeText = noticeText;
        this.publishCategory = publishCategory;
        this.supportDisplay = supportDisplay;
        this.supportScore = supportScore;
        this.supportStatus = supportStatus;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.thumbnailRectImageUrl = thumbnailRectImageUrl;
        this.titleName = titleName;
        this.titleTicketEnabled = titleTicketEnabled;
        // Stores the caller's Date object itself, so changing that Date afterwards changes this
        // entity's value too.
        this.updateAt = updateAt;
    }
}
