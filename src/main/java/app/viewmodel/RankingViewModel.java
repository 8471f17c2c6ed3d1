/*
 * Starts a NoticeViewFetch request for the given title id as soon as the view model is made. It
 * exposes resultLive mapped through ResponseMapper(10) as rankingLive, and hands resultLive to the
 * observer registry.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.facebook.appevents.EnumUtils;

import app.capi.LiveDataUtils;
import app.content2.ApiResponseHandler;
import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;
import app.content2.NoticeViewFetch;
import app.state.NetworkManager;

public final class RankingViewModel extends ViewModel {
    public final int titleId;

    public final EpisodeRepository comicRepository;
    public final AutoObserverRegistry observerRegistry;
    public final MediatorLiveData rankingLive;

    public RankingViewModel(int titleId) {
        this.titleId = titleId;
        comicRepository = MageApplication.getInstance().d.comicRepository;
        observerRegistry = MageApplication.getInstance().d.observerRegistry;

        // resultLive is made here and passed to the request as its third argument. The call's
        // return value is not kept, so everything below reads resultLive.
        MutableLiveData resultLive = new MutableLiveData();
        NetworkManager.request(
                new NoticeViewFetch(titleId, null),
                ApiResponseHandler.noticeView,
                resultLive,
                false,
                8);

        MediatorLiveData wrapped = LiveDataUtils.toMediator(resultLive);
        // The registry gets a mediator over resultLive, not resultLive itself.
        observerRegistry.observe(wrapped);

        rankingLive = EnumUtils.map(resultLive, new ResponseMapper(10));
    }
}
