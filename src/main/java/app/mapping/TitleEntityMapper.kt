/*
 * Converts a title between its stored row and the API model, in both directions, using the same
 * Moshi adapter for id arrays. The two are not exact inverses. Reading turns null texts into ""
 * and a missing episode list into an empty array, but keeps a missing genre list null. Writing
 * puts a fixed 0 in the fifth column and the current time in the last. For example, a null
 * noticeText is stored as "" and comes back as "", not as null.
 */
package app.mapping

import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.entity.TitleEntity

/** The stored title as the API's Title. Its id lists are stored as JSON arrays of ids. */
fun TitleEntity.toTitle(): Title {
    // Element type Int? lets a JSON null inside a list parse instead of failing. A stored episode
    // list that Moshi parses to null becomes an empty array through the elvis below.
    val ids = Serializer.moshi.adapter(Array<Int?>::class.java)
    return Title(
        authorText = authorText ?: "",
        bannerImageUrl = bannerImageUrl ?: "",
        campaignText = campaignText ?: "",
        episodeIdList = episodeIdList?.let { ids.fromJson(it) } ?: emptyArray(),
        episodeOrder = episodeOrder,
        favoriteDisplay = favoriteDisplay,
        favoriteScore = favoriteScore,
        favoriteStatus = favoriteStatus,
        firstEpisodeId = firstEpisodeId,
        freeEpisodeCount = freeEpisodeCount,
        freeEpisodeUpdateCycleText = freeEpisodeUpdateCycleText ?: "",
        introductionText = introductionText ?: "",
        magazineCategory = magazineCategory,
        newEpisodeUpdateCycleText = newEpisodeUpdateCycleText ?: "",
        publishCategory = publishCategory,
        supportDisplay = supportDisplay,
        supportScore = supportScore,
        supportStatus = supportStatus,
        thumbnailImageUrl = thumbnailImageUrl ?: "",
        thumbnailRectImageUrl = thumbnailRectImageUrl ?: "",
        titleId = titleId,
        titleName = titleName ?: "",
        titleTicketEnabled = titleTicketEnabled,
        episodeFreeUpdated = episodeFreeUpdated,
        featureImageUrl = featureImageUrl,
        genreIdList = genreIdList?.let { ids.fromJson(it) },
        shortIntroductionText = shortIntroductionText,
        lastReadEpisodeId = lastReadEpisodeId,
        noticeText = noticeText
    )
}

/** The API's title as its stored row (kept by an offline download), stored now; its id lists as JSON arrays. */
fun Title.toEntity(): TitleEntity {
    val ids = Serializer.moshi.adapter(Array<Int?>::class.java)
    // Arguments are positional, so their order must match TitleEntity's constructor. episodeIdList
    // is always written as JSON, while a null genreIdList stays null.
    return TitleEntity(titleId, authorText, bannerImageUrl, campaignText, 0, episodeFreeUpdated, ids.toJson(episodeIdList), episodeOrder,
        favoriteDisplay, favoriteScore, favoriteStatus, featureImageUrl, firstEpisodeId, freeEpisodeCount, freeEpisodeUpdateCycleText,
        genreIdList?.let { ids.toJson(it) }, introductionText, shortIntroductionText, lastReadEpisodeId, magazineCategory,
        newEpisodeUpdateCycleText, noticeText.orEmpty(), publishCategory, supportDisplay, supportScore, supportStatus, thumbnailImageUrl,
        thumbnailRectImageUrl, titleName, titleTicketEnabled, java.util.Date())
}
