package app.content2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.enums.AnalyticsEvent
import app.purchase.EpisodeCategory
import app.comic.model.BundleFactory.bundleOfInts
import app.livedata.observeOnce
import app.livedata.toMediatorLiveData
import minigame.MiniGameController
import app.prefs2.PrefsManager
import app.reservation.ComicReservationFragment
import app.state.LoadState
import app.state.Resource
import app.sort.SortOrder
import app.sort.SortSetting
import app.consent.TermsFragment
import titledetail.TitleDetailFragment
import app.top2.TopViewModel
import app.viewmodel.CoinViewModel
import app.viewmodel.PointViewModel
import ui.webview.WebViewFragment as MiniGameWebFragment
import com.calvotor.mage2.generated.model.AllTitleIdList
import com.calvotor.mage2.generated.model.AppRuleResponse
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.GetRankingAllResponse
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.MinigameStartResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.Ticket
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * Function object shared by several call sites; [kind] selects which behaviour runs
 * and [captured] holds the object that behaviour works on.
 */
class DispatchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch casts value and captured to the types its kind expects, so pairing a kind with
     * other objects throws ClassCastException. Every kind above 21 falls through to the else
     * branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val getRankingAllResponse = value as GetRankingAllResponse
            val tabs = g7.s_2.n0(getRankingAllResponse.tabList)
            (captured as RoundedCornersTransformation).items = tabs
            tabs
        }
        1 -> {
            val getRecommendTitleListResponse = value as GetRecommendTitleListResponse
            (captured as DexExceptionItem).items = getRecommendTitleListResponse
            getRecommendTitleListResponse
        }
        2 -> {
            val getTitleWeeklyResponse = value as GetTitleWeeklyResponse
            (captured as TopTitleFragment).value = getTitleWeeklyResponse
            getTitleWeeklyResponse
        }
        3 -> {
            val turn = captured as UnaryTurbineTurn
            // A copy of the current list is cleared, so observers get SUCCESS with an empty list,
            // or with null when there was no data. postValue lets this run off the main thread.
            val resource = turn.viewedTitles.value as Resource<*>?
            val list = (resource?.data as List<*>?)?.toMutableList()
            list?.clear()
            turn.viewedTitles.postValue(Resource(LoadState.SUCCESS, list, null))
            Unit
        }
        4 -> {
            val getTopMainResponse = value as GetTopMainResponse

            val homeViewModel = com.facebook.appevents.g_2.o().viewModels.home

            val comicLiveData = homeViewModel.comics
            val titleList = g7.s_2.G(getTopMainResponse.titleList)
            comicLiveData.update(titleList)

            val episodeLiveData = homeViewModel.episodes
            val episodeList = g7.s_2.G(getTopMainResponse.episodeList)
            episodeLiveData.update(episodeList)

            (captured as TopTitleFragment).value = getTopMainResponse

            getTopMainResponse
        }
        5 -> {
            val context = value as Context
            (captured as (Context) -> View).invoke(context)
        }
        6 -> {
            val view = value as View
            if (view is RecyclerView) {
                (captured as (RecyclerView) -> Unit).invoke(view)
            }
            Unit
        }
        7 -> {
            (value as J7.y_2).e().q(captured as G7.j_2)
        }
        8 -> {
            captured as y8.v_2
        }
        9 -> {
            val minigame = value as MinigameStartResponse
            val minigame_id = minigame.minigameId
            val minigame_url = minigame.minigameUrl
            val reward_type = minigame.rewardType
            val reward_value = minigame.point
            with(captured as MiniGameController) {
                val json =
                    JSONObject().apply {
                        put("miniGameId", minigame_id)
                        put("miniGameUrl", minigame_url)
                        put("rewardType", reward_type)
                        put("rewardValue", reward_value)
                    }.toString()
                // The last start response is saved before the activity check, so it is stored even
                // when no fragment can be shown.
                PrefsManager.lastMiniGameJson = json
                // The counter goes up before the check. With limitCount 3, the first and second
                // starts prefetch the next URL and the third and later starts do not.
                onFinished++
                if (onFinished >= limitCount) {
                    Log.println(Log.INFO, "System.out", ">>caching none. today count limit ")
                } else {
                    cacheLoader.getNewMiniGameUrl()//キャッシュ為し
                    Log.println(Log.INFO, "System.out", ">>caching forNextTime ")
                }
                // If the weakly held activity is gone, nothing is shown, but the counter and the
                // saved JSON have still changed.
                activityRef?.get()?.let { activity ->
                    val url = minigame.minigameUrl
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    val fragment = MiniGameWebFragment()
                    fragment.arguments = bundle
                    activity.showFragment(fragment)
                    Unit
                }
            }
        }
        10 -> {
            // Null data or an unknown sortOrderKey leaves the current sort order unchanged.
            val resource = value as Resource<*>
            (resource.data as SortSetting?)?.let { setting ->
                SortOrder.values().firstOrNull { it.value == setting.sortOrderKey }?.let { sortOrder ->
                    (captured as PointViewModel).sortOrder.value = sortOrder
                }
            }
            Unit
        }
        11 -> {
            val getPointResponse = value as GetPointResponse
            // A missing paidTitleNum is passed on as 0.
            val paidTitleNum = getPointResponse.paidTitleNum ?: 0
            val point = getPointResponse.point
            val ticket = getPointResponse.ticket
            (captured as (Int, Point?, Ticket?) -> Unit).invoke(paidTitleNum, point, ticket)
            Unit
        }
        12 -> {
            val searchAllTitleResponse = value as SearchAllTitleResponse
            val allTitleIdList = searchAllTitleResponse.allTitleIdList
            // A null id list does nothing at all, so the episode category is not posted either.
            if (allTitleIdList != null) {
                (captured as CoinViewModel).apply {
                    episodeCategory.postValue(EpisodeCategory.ALine)
                    // An empty array is used when the conversion yields no id list.
                    val titleIdArray =
                        (g7.s_2.X(allTitleIdList) as AllTitleIdList?)?.titleIdList
                            ?: arrayOf<Int>()
                    val titleIdList = titleIdArray.toIntArray()
                    val savedTitleListLiveData = A7.J_2.o(savedTitleListRepository, titleIdList)
                    compositeDisposable.add(savedTitleListLiveData.toMediatorLiveData())
                    savedTitleListLiveData.observeOnce(CommentBinding2(19, this, allTitleIdList))
                }
            }
            Unit
        }
        13 -> {
            val resource = value as Resource<*>
            // LOADING is ignored. Any other status, error included, still posts the data when it
            // is non-null.
            when (resource.status) {
                LoadState.LOADING -> {
                }
                else -> {
                    val getTopMainResponse = resource.data as GetTopMainResponse?
                    getTopMainResponse?.let {
                        (captured as TopViewModel).topDataLiveData.postValue(it)
                    }
                }
            }
            Unit
        }
        14 -> {
            (captured as ArrayList<String>).add(value as String)
            Unit
        }
        15 -> {
            (value as AppRuleResponse?)?.let { response ->
                val viewModel = (captured as TermsFragment).viewModel
                val termsOfServiceUrl = response.termsOfServiceUrl
                // With a null response, the terms URL keeps its previous value.
                viewModel.termsOfServiceUrl.value = termsOfServiceUrl
            }
            Unit
        }
        16 -> {
            val fqName = value as h8.c_2
            val provider = captured as I7.o_2
            provider.e(fqName)?.also {
                it.D0(provider.c)
            }
        }
        17 -> run {
            val key = value as u8.f_2
            val deserializer = captured as u8.g_2
            val components = deserializer.a
            val classId = key.a
            // Class providers are asked first; the first one that knows the class wins.
            for (factory in components.k) {
                val descriptor = factory.c(classId)
                if (descriptor != null) {
                    return@run descriptor
                }
            }
            // Ids in this set resolve to null even when class data for them exists.
            if (classId in u8.g_2.c) {
                return@run null
            }
            // Class data carried on the key is used first. The lookup through components.d runs
            // only when the key has none.
            val classData = key.b ?: components.d.c(classId) ?: return@run null
            val outerClassId = classId.f()
            val metadataVersion = classData.c
            val nameResolver = classData.a
            val classProto = classData.b
            val context = if (outerClassId == null) {
                val packageFqName = classId.g()
                // The first fragment that is not a v8.b_2, or whose name set holds the class's
                // short name, supplies the context. If there is no such fragment, the result is
                // null.
                val fragment = J7.w_2.i(components.f, packageFqName).firstOrNull { fragment ->
                    fragment !is v8.b_2 || (fragment.y() as w8.n_2).m().contains(classId.i())
                } ?: return@run null
                val typeTable = M7.C_2(classProto.G)
                val versionRequirementTable = com.facebook.appevents.i_2.d(classProto.I)
                components.a(fragment, nameResolver, typeTable, versionRequirementTable, metadataVersion, null)
            } else {
                // Nested classes are created through their outer class.
                val outerClass = deserializer.a(outerClassId, null) as? w8.h_2 ?: return@run null
                // A nested class resolves only if its outer class lists its short name.
                if (!outerClass.r0().m().contains(classId.i())) {
                    return@run null
                }
                outerClass.n
            }
            w8.h_2(context, classProto, nameResolver, metadataVersion, classData.d)
        }
        18 -> {
            J7.N_2.P7_3
        }
        19 -> {
            val comicReservation = value as ComicReservation
            val pointReopener = captured as ComicReservationFragment
            pointReopener.getBaseActivity()?.let { activity ->
                val titleId = comicReservation.titleId
                val comicId = comicReservation.comicId
                val bundle = bundleOfInts(titleId, -1, "title_id", "episode_id_to_jump_first")
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", 0)
                bundle.putInt("tab_id", 2)
                bundle.putBoolean("is_point_present_episode_on_top", false)
                bundle.putInt("comic_id_to_jump_first", comicId)
                bundle.putBoolean("transition_from_reservation_push_notification", false)
                val fragment = TitleDetailFragment()
                fragment.arguments = bundle
                activity.showFragment(fragment)
            }
            // The event is logged whether or not the title screen could be opened.
            pointReopener.logEvent(
                AnalyticsEvent.NEWBOOK_COMIC, mapOf(
                    "title" to comicReservation.titleId,
                    "volume" to comicReservation.volume
                )
            )
            Unit
        }
        20 -> {
            val result = value as y8.e
            with(captured as y8.g_2) {
                h()
                var effectiveUpperBounds = result.a
                // An empty bound list falls back to the list derived from g(). If g() returns
                // null, the list stays empty.
                if (effectiveUpperBounds.isEmpty()) {
                    effectiveUpperBounds =
                        g()?.let { com.facebook.appevents.g_2.q(it) }
                            ?: emptyList()
                }

                // A value that is already a List is cast, not copied.
                val types = effectiveUpperBounds as? List<y8.v_2>
                    ?: effectiveUpperBounds.toList()
                result.b = k(types)
            }
            Unit
        }
        21 -> {
            val typeComponents = value as z8.f_2
            with(captured as y8.u) {
                val list = b
                // initial becomes true as soon as one element is converted. An empty list
                // therefore skips the rebuild and calls f() on the original object.
                var initial = false
                val types = list.map { type ->
                    val convertedType = type.v0(typeComponents)
                    initial = true
                    convertedType
                }
                val refined = if (initial) {
                    val convertedBaseType = a?.v0(typeComponents)
                    y8.u(y8.u(types).b).also { it.a = convertedBaseType }
                } else {
                    null
                }
                (refined ?: this).f()
            }
        }
        else -> {
            val value2 = value as y8.N_2
            val typeParameter = value2.a
            val eraser = captured as p4.l_2
            val attributes = value2.b
            val explicitTypeParameters = attributes.f
            // A type parameter already in attributes.f goes straight to eraser.c(attributes)
            // instead of having its bounds walked.
            if (explicitTypeParameters != null && explicitTypeParameters.contains(typeParameter.a())) {
                eraser.c(attributes)
            } else {
                val defaultType = typeParameter.h()
                val subtypingRepresentatives = mutableSetOf<J7.Q_2>().apply {
                    com.facebook.appevents.i_2.j(
                        defaultType,
                        defaultType,
                        this,
                        explicitTypeParameters
                    )
                }

                val substitutedArguments =
                    subtypingRepresentatives.associateBy({ it.n() }) { parameter ->
                        if (explicitTypeParameters != null && explicitTypeParameters.contains(parameter)) {
                            y8.Y.k(parameter, attributes)
                        } else {
                            val visited = attributes.f
                            O1.e.o(
                                parameter,
                                attributes,
                                eraser,
                                eraser.d(
                                    parameter,
                                    X7.a_2.a(
                                        attributes, 0, false, if (visited != null) g7.O_2.y(
                                            visited,
                                            typeParameter
                                        ) else g7.O_2.C(typeParameter), null, 47
                                    )
                                )
                            )
                        }
                    }
                val parameterSubstitutor = y8.L_2(substitutedArguments, false)
                val parameterSubstituorMap = y8.W_2(parameterSubstitutor)
                val upperBounds = typeParameter.upperBounds
                val computedUpperBound = eraser.f(
                    parameterSubstituorMap,
                    upperBounds,
                    attributes
                )
                // Exactly one computed bound is expected. None falls back to eraser.c(attributes),
                // and more than one throws.
                when {
                    computedUpperBound.b.isEmpty() -> {
                        eraser.c(attributes)
                    }
                    computedUpperBound.b.k == 1 -> {
                        g7.u.B0(computedUpperBound)
                    }
                    else -> {
                        throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                    }
                }
            }
        }
    }
}
