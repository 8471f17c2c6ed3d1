package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.ApplicationProvider;

import app.content2.AppLaunchHelper;
import app.content2.AutoObserverRegistry;

/**
 * Holds only the launch helper and the observer registry from ApplicationProvider.getInstance().d. It exposes no live data
 * of its own.
 */
public final class NotificationViewModel extends ViewModel {
    public final AppLaunchHelper appLaunchHelper;
    public final AutoObserverRegistry observerRegistry;

    public NotificationViewModel() {
        appLaunchHelper = ApplicationProvider.getInstance().d.appLaunchHelper;
        observerRegistry = ApplicationProvider.getInstance().d.observerRegistry;
    }
}
