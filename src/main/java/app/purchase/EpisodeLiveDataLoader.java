/*
 * Coroutine body that loads the shop list once for every sale filter and merges the results into
 * one MediatorLiveData watched by a ShopObserver. Each filter gets its own MutableLiveData, which
 * a network request for that filter's index fills. Each one is added as a source of the mediator,
 * and the merge step receives the whole list of sources. The body has no suspension point, so it
 * returns Unit in one pass while the requests answer later.
 */
package app.purchase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.comic.model.SaleFilter;
import app.content2.ApiResponseHandler;
import app.content2.LiveDataUpdateLambda;
import app.content2.LoadShopListByIndex;
import app.state.NetworkManager;

public final class EpisodeLiveDataLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BillingManager billingManager;
    public final ArrayList items;

    public EpisodeLiveDataLoader(BillingManager billingManager, ArrayList items, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.billingManager = billingManager;
        this.items = items;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EpisodeLiveDataLoader(this.billingManager, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create on every call, so runs share the captured
        // billingManager and items but each keeps its own coroutine state.
        return ((EpisodeLiveDataLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BillingManager billingManager = this.billingManager;
        billingManager.getRepository().getClass();
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        int filterCount = SaleFilter.values().length;
        ArrayList sources = new ArrayList<>(filterCount);
        // All sources are created before any is wired in, because each LiveDataUpdateLambda below
        // receives the full list; position i in the list lines up with the i passed to
        // LoadShopListByIndex and with SaleFilter.values() order.
        for (int i = 0; i < filterCount; i++) {
            sources.add(new MutableLiveData());
        }
        int filterCount2 = SaleFilter.values().length;
        for (int i = 0; i < filterCount2; i++) {
            // one request per sale filter, each posting into its own source
            NetworkManager.request(new LoadShopListByIndex(i, null), ApiResponseHandler.shopList, (MutableLiveData) sources.get(i), false, 8);
            LiveData source = (LiveData) sources.get(i);
            LiveDataUpdateLambda update = new LiveDataUpdateLambda(0, mediatorLiveData, sources);
            mediatorLiveData.addSource(source, new FunctionObserver(update, 9));
        }
        // observeForever registers with no lifecycle owner, so ShopObserver receives every merged
        // value regardless of any screen's lifecycle.
        mediatorLiveData.observeForever(new ShopObserver(mediatorLiveData, this.items, billingManager));
        return kotlin.Unit.INSTANCE;
    }
}
