package app.content2;

import androidx.lifecycle.MutableLiveData;

import app.config.UrlConfig;

import com.calvotor.mage2.app.MageApplication;

import coroutines.BuildersKt__Builders_commonKt;
import coroutines.CoroutineDispatchers;

public final class SortLoader {
    public final MutableLiveData load(int i, int i2) {
        UrlConfig.INSTANCE.getClass();
        MutableLiveData sortLiveData = new MutableLiveData();
        MageApplication mageApplication = MageApplication.instance;
        // The LiveData is returned at once, before the launched task fills it. Observers see no
        // value until the task sets one.
        BuildersKt__Builders_commonKt.launch(com.facebook.appevents.g_2.o().applicationScope, CoroutineDispatchers.backgroundDispatcher, 0, new ViewedEpisodeLoadTask(sortLiveData, i, i2, this, null), 2);
        return sortLiveData;
    }
}
