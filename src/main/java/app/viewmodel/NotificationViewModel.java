package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.g_2;

import app.content2.AppLaunchHelper;
import app.content2.AutoObserverRegistry;

/**
 * Holds only the launch helper and the observer registry from g_2.o().d. It exposes no live data
 * of its own.
 */
public final class NotificationViewModel extends ViewModel {
    public final AppLaunchHelper appLaunchHelper;
    public final AutoObserverRegistry observerRegistry;

    public NotificationViewModel() {
        appLaunchHelper = g_2.o().d.appLaunchHelper;
        observerRegistry = g_2.o().d.observerRegistry;
    }
}
