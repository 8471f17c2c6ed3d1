/*
 * Mutable holder for thirty-three columns of a cached viewer response, with an empty constructor
 * and one that takes every column in field order. It mixes primitive ints, boxed nullable numbers
 * and list data stored as single strings.
 */
package com.calvotor.mage2.model.sqlite.entity;

/** A row of the ComicViewerResponse table. */
public class ComicViewerEntity {
    public int id;
    public int titleId;
    public String comicName;
    public String volume;
    public int publishedOrder;
    public int viewStillAdvertisement;
    public String stillAdvertisementBackgroundPortraitImageUrl;
    public String stillAdvertisementBackgroundLandscapeImageUrl;
    public int viewVideoAdvertisement;
    /**
     * pageList, like contentsList, advertisementList, topAdvertisementList and descriptorIdList
     * below it, is a single String column; nothing in this class splits or parses it.
     */
    public String pageList;
    public int hasBlankPage;
    public String errorMessage;
    public int responseCode;
    public String status;
    public String coverImageUrl;
    /**
     * From here to the end, every numeric field is a boxed Integer and may be null, unlike the int
     * fields above, which read 0 after the empty constructor.
     */
    public Integer point;
    public Integer discountPoint;
    public String campaignText;
    /**
     * prevComicId, nextComicId and nextEpisodeId may each be null, so unboxing one without a check
     * throws NullPointerException.
     */
    public Integer prevComicId;
    public Integer nextComicId;
    public String nextComicName;
    public String nextCoverImageUrl;
    public Integer nextEpisodeId;
    public String nextEpisodeName;
    public String nextEpisodeThumbnailImageUrl;
    public String titleShareRet;
    public String contentsList;
    public String advertisementList;
    public String topAdvertisementList;
    public Integer favoriteStatus;
    public Integer magazineCategoryId;
    public Integer publishCategory;
    public String descriptorIdList;

    /**
     * Leaves the ten int fields at 0 and every other field at null.
     */
    public ComicViewerEntity() {
    }

    /**
     * Takes all thirty-three columns in field order. Many adjacent parameters share String or
     * Integer types, so a misordered call still compiles and silently puts values in the wrong
     * columns.
     */
    public ComicViewerEntity(int id, int titleId, String comicName, String volume, int publishedOrder, int viewStillAdvertisement, String stillAdvertisementBackgroundPortraitImageUrl, String stillAdvertisementBackgroundLandscapeImageUrl, int viewVideoAdvertisement, String pageList, int hasBlankPage, String errorMessage, int responseCode, String status, String coverImageUrl, Integer point, Integer discountPoint, String campaignText, Integer prevComicId, Integer nextComicId, String nextComicName, String nextCoverImageUrl, Integer nextEpisodeId, String nextEpisodeName, String nextEpisodeThumbnailImageUrl, String titleShareRet, String contentsList, String advertisementList, String topAdvertisementList, Integer favoriteStatus, Integer magazineCategoryId, Integer publishCategory, String descriptorIdList) {
        this.id = id;
        this.titleId = titleId;
        this.comicName = comicName;
        this.volume = volume;
        this.publishedOrder = publishedOrder;
        this.viewStillAdvertisement = viewStillAdvertisement;
        this.stillAdvertisementBackgroundPortraitImageUrl = stillAdvertisementBackgroundPortraitImageUrl;
        this.stillAdvertisementBackgroundLandscapeImageUrl = stillAdvertisementBackgroundLandscapeImageUrl;
        this.viewVideoAdvertisement = viewVideoAdvertisement;
        this.pageList = pageList;
        this.hasBlankPage = hasBlankPage;
        this.errorMessage = errorMessage;
        this.responseCode = responseCode;
        this.status = status;
        this.coverImageUrl = coverImageUrl;
        this.point = point;
        this.discountPoint = discountPoint;
        this.campaignText = campaignText;
        this.prevComicId = prevComicId;
        this.nextComicId = nextComicId;
        this.nextComicName = nextComicName;
        this.nextCoverImageUrl = nextCoverImageUrl;
        this.nextEpisodeId = nextEpisodeId;
        this.nextEpisodeName = nextEpisodeName;
        this.nextEpisodeThumbnailImageUrl = nextEpisodeThumbnailImageUrl;
        this.titleShareRet = titleShareRet;
        this.contentsList = contentsList;
        this.advertisementList = advertisementList;
        this.topAdvertisementList = topAdvertisementList;
        this.favoriteStatus = favoriteStatus;
        this.magazineCategoryId = magazineCategoryId;
        this.publishCategory = publishCategory;
        this.descriptorIdList = descriptorIdList;
    }
}
