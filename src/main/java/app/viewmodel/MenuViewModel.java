package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.facebook.appevents.ApplicationProvider;

import app.content2.AutoObserverRegistry;
import mage.app.core.data.repository.NoticeRepo;

public final class MenuViewModel extends ViewModel {
    public final NoticeRepo comicRepository;
    public final AutoObserverRegistry observerRegistry;
    public final MediatorLiveData menuLive;

    public MenuViewModel() {
        comicRepository = ApplicationProvider.getInstance().getRepositories().getNoticeRepo();
        observerRegistry = ApplicationProvider.getInstance().d.observerRegistry;
        // menuLive starts with no sources and no value. It emits nothing until sources are added
        // to it.
        menuLive = new MediatorLiveData();
    }
}
