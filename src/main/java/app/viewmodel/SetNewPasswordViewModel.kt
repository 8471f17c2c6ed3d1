package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content2.AutoObserverRegistry
import com.calvotor.mage2.app.MageApplication

/** State of the screen that saves the account password: its save request joins the app's running requests. */
class SetNewPasswordViewModel : ViewModel() {
    /** The app's shared registry of running requests, which the loading indicator follows. */
    val requestTracker: AutoObserverRegistry = MageApplication.getInstance().repositories.autoObserverRegistry
}

class SetNewPasswordViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SetNewPasswordViewModel() as T
}
