package app.top2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the top screen's TopViewModel for ViewModelProvider. */
class TopViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TopViewModel() as T
}
