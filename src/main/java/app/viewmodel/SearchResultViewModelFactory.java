/*
 * Keeps an episode id and a query, and builds a SearchResultViewModel from them for any class the
 * view model provider asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SearchResultViewModelFactory implements ViewModelProvider.Factory {
    public final int episodeId;
    public final String query;

    public SearchResultViewModelFactory(int episodeId, String query) {
        this.episodeId = episodeId;
        this.query = query;
    }

    @Override
    public final ViewModel create(Class aClass) {
        // A null query becomes ""; any other string passes through unchanged.
        final String safeQuery = query != null ? query : "";
        return new SearchResultViewModel(episodeId, safeQuery);
    }
}
