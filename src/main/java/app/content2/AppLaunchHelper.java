/*
 * Holds an app version number and starts loading app data. loadAppData makes a fresh LiveData,
 * hands it to a ResponseLiveDataLoader and launches that loader on the main dispatcher in the
 * application's coroutine scope. It returns the LiveData at once, so callers observe it while the
 * load runs.
 */
package app.content2;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.app.MageApplication;

import app.integrity.Resettable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppLaunchHelper implements Resettable {
    public final int appVersion;

    public AppLaunchHelper(int i) {
        this.appVersion = i;
    }

    private final void initAnalytics() {
    }

    private final void initCache() {
    }

    private final void initDatabase() {
    }

    private final void initLayout() {
    }

    private final void initLogger() {
    }

    private final void initNetwork() {
    }

    private final void initPush() {
    }

    private final void initTracking() {
    }

    @Override
    public final void reset() {
    }

    public MutableLiveData loadAppData() {
        MutableLiveData data = new MutableLiveData<>();
        MageApplication application = MageApplication.getInstance();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        ResponseLiveDataLoader loader = new ResponseLiveDataLoader(data, null);
        // The launch uses the application's scope rather than one owned by the caller, so the
        // load's lifetime follows that scope; with CoroutineStart.DEFAULT the loader is
        // dispatched, not run inline, before the LiveData is returned.
        BuildersKt.launch(application.appScope, mainDispatcher, CoroutineStart.DEFAULT, loader);
        return data;
    }
}
