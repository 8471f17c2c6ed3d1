package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AppLaunchHelper;
import app.content2.AutoObserverRegistry;

/**
 * Holds only the launch helper and the observer registry from MageApplication.getInstance().d. It exposes no live data
 * of its own.
 */
public final class NotificationViewModel extends ViewModel {
    public final AppLaunchHelper appLaunchHelper;
    public final AutoObserverRegistry observerRegistry;

    public NotificationViewModel() {
        appLaunchHelper = MageApplication.getInstance().d.appLaunchHelper;
        observerRegistry = MageApplication.getInstance().d.observerRegistry;
    }
}
