/*
 * Backs the event list screen. The constructor takes the event repository and the observer
 * registry from the application notifier, marks itself initialized, and starts the first load at
 * once. loadEvents sends an EventListCall through NetworkManager and registers the result with the
 * shared subscriptions registry. It then feeds the result into eventsLiveData through a
 * LiveDataUpdateLambda. events and eventsLiveData name one MediatorLiveData, so observers of
 * either see every update.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.generated.model.EventInfo;

import app.capi.LiveDataUtils;
import app.content2.AppLaunchHelper;
import app.content2.AutoObserverRegistry;
import app.content2.EpisodeResponseMapper;
import app.content2.EventListCall;
import app.content2.LiveDataUpdateLambda;
import app.purchase.FunctionObserver;
import app.state.LoadState;
import app.state.NetworkManager;
import com.calvotor.mage2.app.MageApplication;

/**
 * [イベント一覧]画面のViewModel
 */
public final class EventListViewModel extends ViewModel {

    /**
     * イベントの格納用のインスタンス
     */
    @NonNull
    public final AppLaunchHelper eventRepository;

    /**
     * サブスクリプション
     */
    @NonNull
    public final AutoObserverRegistry subscriptions;

    /**
     * イベントリスト
     */
    @NonNull
    public final MediatorLiveData eventsLiveData;

    /**
     * イベントのリスト
     */
    @NonNull
    public final MediatorLiveData events;

    /**
     * 初期化フラグ
     */
    public boolean initialized;

    /**
     * ステータス
     */
    @NonNull
    public LoadState status;

    /**
     * コンストラクタ
     */
    public EventListViewModel() {
        this.eventRepository = MageApplication.getInstance().notifier.eventRepository;
        this.subscriptions = MageApplication.getInstance().notifier.subscriptions;
        this.eventsLiveData = new MediatorLiveData();
        // events is the same object as eventsLiveData, not a copy.
        this.events = eventsLiveData;
        this.status = LoadState.SUCCESS;
        this.initialized = true;
        // Runs last, so that subscriptions and eventsLiveData are assigned before loadEvents uses
        // them.
        this.loadEvents();
    }

    /**
     * イベントのロード
     */
    public final void loadEvents() {
        EventInfo[] eventValues = (EventInfo[]) this.events.getValue();
        // The offset is the count of events already held. Example: with 40 events loaded the next
        // call starts at 40. Before any load the value is null and the offset is 0.
        int offset = eventValues != null ? eventValues.length : 0;

        boolean async = false;
        MediatorLiveData target = null;

        EventListCall call = new EventListCall(20, offset, null);

        LiveData result = NetworkManager.request(call, EpisodeResponseMapper.Companion.getEventList(),
                target, async, 8 | 4);
        MediatorLiveData mediator = LiveDataUtils.toMediator(result);
        // The registry observes a mediator over the result, so the request's LiveData has an
        // active observer.
        subscriptions.observe(mediator);

        FunctionObserver observer = new FunctionObserver(new LiveDataUpdateLambda(6, this, result), 10);
        // Each call adds the new result LiveData as another source of eventsLiveData, so every
        // loadEvents call runs the lambda for its own response.
        eventsLiveData.addSource(result, observer);
    }

}
