package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import app.state.LoadState;
import app.state.Resource;

/**
 * Reads every stored episode from the database and sets it on data as a SUCCESS resource.
 */
public final class LoadEpisodesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final PersistentDatabase database;
  public final MutableLiveData data;

  public LoadEpisodesCoroutine(PersistentDatabase database, MutableLiveData data, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.database = database;
    this.data = data;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
    return new LoadEpisodesCoroutine(database, data, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each invocation runs a fresh copy built by create to completion and returns kotlin.Unit.INSTANCE.
    LoadEpisodesCoroutine coroutine = (LoadEpisodesCoroutine) create(scope, (kotlin.coroutines.Continuation) continuation);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    // There is no error path here: an exception from loadAll propagates instead of becoming an
    // error Resource.
    ArrayList list = database.episodeDao().loadAll();
    LoadState success = LoadState.SUCCESS;
    Resource resource = new Resource(success, list, null);
    MutableLiveData target = data;
    target.postValue(resource);
    return kotlin.Unit.INSTANCE;
  }
}
