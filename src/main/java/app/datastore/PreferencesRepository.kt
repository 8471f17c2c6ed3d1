package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds the app's preferences DataStore for the code that the dependency container hands it to. */
class PreferencesRepository(val dataStore: DataStore<Preferences>)
