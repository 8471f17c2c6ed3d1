package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content2.AutoObserverRegistry
import app.content2.AccountRepository
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.app.MageApplication

/** The ticket detail screen's data: the user's tickets, from the shared points and tickets. */
class TicketDetailViewModel : ViewModel() {
    val settingsRepository: AccountRepository = MageApplication.getInstance().d.contentViewModel

    /** Keeps the screen's loads observed, so that the loading state follows them. */
    val liveDataSources: AutoObserverRegistry = MageApplication.getInstance().d.observerRegistry

    /** The user's tickets each time they have loaded. */
    @Suppress("UNCHECKED_CAST")
    val pageResults: LiveData<Ticket> = settingsRepository.getState() as LiveData<Ticket>
}

/** Ignores the requested class and always returns a new TicketDetailViewModel. */
class TicketDetailViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TicketDetailViewModel() as T
}
