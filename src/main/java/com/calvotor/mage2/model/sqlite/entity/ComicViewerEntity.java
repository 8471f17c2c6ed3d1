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
    public String pageList;
    public int hasBlankPage;
    public String errorMessage;
    public int responseCode;
    public String status;
    public String coverImageUrl;
    public Integer point;
    public Integer discountPoint;
    public String campaignText;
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
}
