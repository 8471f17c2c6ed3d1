/*
 * Turns one stored object into one of several behaviours chosen by an integer code, so a single
 * callback class can stand in for many kinds of zero-argument action. The caller fixes the code
 * and target at construction. invoke casts the target to the type that code expects, so a
 * mismatched pair fails with ClassCastException. Most codes run the target and return Unit, while
 * a few return a value instead.
 */
package app.terms

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import bookcase.BookcaseCallback
import app.viewmodel.CountViewModel as BookcaseModel
import app.evdanor.TitleIdProvider
import app.dorsatec.EvdaNorAction
import app.consent.OnboardingAction
import app.datastore.PreferencesRepository
import app.dialog.FavoriteMenuLambda
import app.episode.EpisodeClickAction
import app.lazytypes.LazyListHolder
import app.profile.country.CountryMenuAction
import app.reservation.ComicReservationFragment as DialogFragment2
import com.calvotor.mage2.service.BooksMediaBrowserService

/**
 * Shared no-argument callback that runs the behaviour selected by [kind] on [target].
 */
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Codes 0 and 1 expect a plain function. Any code not listed, such as 2, reaches the else
     * branch, which treats the target as a LazyListHolder and returns its producer's list, or null
     * when there is no producer.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as Function0<Unit>).invoke()
            Unit
        }
        1 -> {
            (target as Function0<Unit>).invoke()
            Unit
        }
        5, 6, 7, 8 -> {
            (target as FavoriteMenuLambda).invoke()
            Unit
        }
        9, 10, 11 -> {
            (target as OnboardingAction).invoke()
            Unit
        }
        // Returns the service's private preferences file named Settings rather than Unit.
        13 -> (target as BooksMediaBrowserService).getSharedPreferences("Settings", Context.MODE_PRIVATE)
        14, 15 -> {
            (target as CountryMenuAction).invoke()
            Unit
        }
        // Builds a new repository around the data store on every call, with nothing cached.
        16 -> PreferencesRepository(target as DataStore<Preferences>)
        // Asks the fragment's view model to refresh, passing true for both of its flags.
        17 -> {
            (target as DialogFragment2).viewModel.refresh(true, true)
            Unit
        }
        // Returns the target itself once the cast to the view model type succeeds.
        21 -> target as BookcaseModel
        22 -> {
            (target as BookcaseCallback).invoke()
            Unit
        }
        23 -> {
            (target as EpisodeClickAction).invoke()
            Unit
        }
        24 -> {
            (target as TitleIdProvider).invoke()
            Unit
        }
        28 -> {
            (target as EvdaNorAction).invoke()
            Unit
        }
        else -> (target as LazyListHolder).producer?.invoke() as List<*>?
    }
}
