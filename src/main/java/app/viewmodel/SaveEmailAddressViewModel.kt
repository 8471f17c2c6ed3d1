package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content2.AutoObserverRegistry
import com.calvotor.mage2.app.MageApplication

/** State of the screen that saves the account e-mail address: its save request joins the app's running requests. */
class SaveEmailAddressViewModel : ViewModel() {
    /** The app's shared registry of running requests, which the loading indicator follows. */
    val requestTracker: AutoObserverRegistry = MageApplication.getInstance().repositories.autoObserverRegistry
}

class SaveEmailAddressViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SaveEmailAddressViewModel() as T
}
