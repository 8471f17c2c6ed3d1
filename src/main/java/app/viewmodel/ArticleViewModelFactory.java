/*
 * Hands the stored article id to a new EpisodeCountViewModel each time the view model provider
 * calls create, whatever class it asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ArticleViewModelFactory implements ViewModelProvider.Factory {
    public final String articleId;

    public ArticleViewModelFactory(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public final ViewModel create(Class aClass) {
        return new EpisodeCountViewModel(articleId);
    }
}
