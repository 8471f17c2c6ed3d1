package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class TitleDetailViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @NonNull
    public final ViewModel b(@NonNull Class modelClass) {
        // modelClass is ignored; each call returns a new TitleDetailViewModel.
        return new TitleDetailViewModel();
    }
}
