/*
 * Supplies the weekly ranking. It reuses a response already cached in the notifier's
 * ResettableHolder. If none is cached, it requests one through NetworkManager. Either way the
 * Resource lands in a local MutableLiveData, which is registered with the subscriptions registry
 * and mapped through ResponseMapper case 14 into weeklyTitles. sortOrder starts at
 * RankingOrder.NEWEST, and the constructor does not read it.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse;

import app.capi.LiveDataUtils;
import app.comic.model.RankingOrder;
import app.content2.AutoObserverRegistry;
import app.content2.DispatchLambda;
import app.content2.ResettableHolder;
import app.content2.TitleWeeklyCall;
import com.calvotor.mage2.app.MageApplication;
import integrity.IntegrityNotifier;
import app.state.LoadState;
import app.state.NetworkManager;
import app.state.Resource;

/**
 * 週間ランキング ViewModel
 */
public final class SerialTabViewModel extends ViewModel {

    /**
     * リポジトリ
     */
    @NonNull
    public final ResettableHolder repository;

    /**
     * サブスクリプション
     */
    @NonNull
    public final AutoObserverRegistry subscriptions;

    /**
     * 並び順
     */
    @NonNull
    public final MutableLiveData sortOrder;

    /**
     * 週間ランキング
     */
    @NonNull
    public MediatorLiveData weeklyTitles;

    /**
     * コンストラクタ
     */
    public SerialTabViewModel() {
        IntegrityNotifier notifier = MageApplication.getInstance().notifier;
        this.repository = notifier.repository;
        this.subscriptions = notifier.subscriptions;
        this.sortOrder = new MutableLiveData<>(RankingOrder.NEWEST);

        MutableLiveData data;
        // A cached response is wrapped as a SUCCESS Resource with no error. Because postValue
        // delivers on the main thread later, observers receive it after the constructor returns,
        // not during it.
        if (repository.value != null) {
            data = new MutableLiveData<>();
            GetTitleWeeklyResponse response = (GetTitleWeeklyResponse) repository.value;
            data.postValue(new Resource(LoadState.SUCCESS, response, null));
        } else {
            data = new MutableLiveData<>();
            TitleWeeklyCall call = new TitleWeeklyCall(1, null);
            // The response goes through a DispatchLambda built around the same holder, and
            // NetworkManager writes the outcome into data.
            NetworkManager.request(call, new DispatchLambda(repository, 2), data, false, 8);
        }

        // Both branches then take the same path, so weeklyTitles is derived the same way whether
        // the data came from the cache or the network.
        MediatorLiveData mediator = LiveDataUtils.toMediator(data);
        subscriptions.observe(mediator);
        MediatorLiveData enumMap = com.facebook.appevents.EnumUtils.map(data, new ResponseMapper(14));
        this.weeklyTitles = enumMap;
    }

}
