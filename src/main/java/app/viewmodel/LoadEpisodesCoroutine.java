package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

import app.state.LoadState;
import app.state.Resource;

/**
 * Reads every stored episode from the database and sets it on data as a SUCCESS resource.
 */
public final class LoadEpisodesCoroutine extends m7.i_2 implements t7.n_2 {
  public final PersistentDatabase database;
  public final MutableLiveData data;

  public LoadEpisodesCoroutine(PersistentDatabase database, MutableLiveData data, k7.e continuation) {
    super(2, continuation);
    this.database = database;
    this.data = data;
  }

  @Override
  public final k7.e create(Object value, k7.e continuation) {
    return new LoadEpisodesCoroutine(database, data, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each invocation runs a fresh copy built by create to completion and returns f7.q_2.a.
    LoadEpisodesCoroutine coroutine = (LoadEpisodesCoroutine) create(scope, (k7.e) continuation);
    f7.q_2 unit = f7.q_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    j0.h_2.B(result);
    // There is no error path here: an exception from loadAll propagates instead of becoming an
    // error Resource.
    ArrayList list = database.episodeDao().loadAll();
    LoadState success = LoadState.SUCCESS;
    Resource resource = new Resource(success, list, null);
    MutableLiveData target = data;
    target.i(resource);
    return f7.q_2.a;
  }
}
