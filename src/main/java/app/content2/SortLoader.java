/*
 * Returns a fresh MutableLiveData at once and leaves filling it to a ViewedEpisodeLoadTask, given
 * both ints and this loader, run on the IO dispatcher.
 */
package app.content2;

import androidx.lifecycle.MutableLiveData;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class SortLoader {
    public final MutableLiveData load(int i, int i2) {
        MutableLiveData sortLiveData = new MutableLiveData();
        ViewedEpisodeLoadTask task = new ViewedEpisodeLoadTask(sortLiveData, i, i2, this);
        // dispatch queues the task and returns straight away, so load never waits for it.
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, task::run);
        return sortLiveData;
    }
}
