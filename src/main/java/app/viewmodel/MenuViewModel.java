/*
 * Gives the menu the notice repository, the shared observer registry and menuLive. menuLive is an
 * empty MediatorLiveData, and no source is added to it here.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import mage.app.core.data.repository.NoticeRepo;

public final class MenuViewModel extends ViewModel {
    public final NoticeRepo comicRepository;
    public final AutoObserverRegistry observerRegistry;
    public final MediatorLiveData menuLive;

    public MenuViewModel() {
        // The notice repository comes from getRepositories(), a different route from the one the
        // registry below is read from.
        comicRepository = MageApplication.getInstance().getRepositories().getNoticeRepo();
        observerRegistry = MageApplication.getInstance().d.observerRegistry;
        menuLive = new MediatorLiveData();
    }
}
