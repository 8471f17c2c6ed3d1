package com.calvotor.mage2.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.content2.EpisodeRepository
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.MagazineApi
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode

/** The server's episode [episodeId]: the first, and only, entry of its episode list. */
fun EpisodeRepository.getEpisode(episodeId: Int): LiveData<Resource<Episode>> =
    getEpisodes(intArrayOf(episodeId)).map { Resource(it.status, it.data?.firstOrNull(), it.message) }

/** The server's magazines of the category [magazineCategoryId], [limit] from [offset], newest first. */
@Suppress("UNCHECKED_CAST")
fun EpisodeRepository.getCategoryMagazines(magazineCategoryId: Int, limit: Int, offset: Int = 0): LiveData<Resource<List<Magazine>>> =
    NetworkManager.request<GetMagazineListResponse>(
        { MagazineApi().getMagazineList(magazineCategoryId, emptyArray(), limit, offset, "desc", 0) },
        { it.magazineList.toList() }
    ) as LiveData<Resource<List<Magazine>>>

/** The viewed record that this device stored for the episode; no data when there is none. */
fun EpisodeRepository.getViewedEpisode(episodeId: Int, context: Context): LiveData<Resource<ViewedEpisode>> =
    loadViewedEpisodes(context, listOf(episodeId)).map { Resource(it.status, it.data?.firstOrNull(), it.message) }
