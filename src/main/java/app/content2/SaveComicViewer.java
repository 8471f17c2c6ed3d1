package app.content2;

import app.billing.ShareDialogs;

import com.calvotor.mage2.generated.model.ComicViewerResponse;

import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase;

/**
 * Converts a viewer response to its entity form and stores it through the comic viewer DAO of the
 * parameters database.
 */
public final class SaveComicViewer extends m7.i_2 implements t7.n_2 {
    public final ComicViewerResponse $viewer;
    public final ParametersDatabase $this_saveComicViewer;

    public SaveComicViewer(ParametersDatabase parametersDatabase, ComicViewerResponse comicViewerResponse, k7.e continuation) {
        super(2, continuation);
        this.$this_saveComicViewer = parametersDatabase;
        this.$viewer = comicViewerResponse;
    }

    @Override
    public final k7.e create(Object value, k7.e continuation) {
        return new SaveComicViewer(this.$this_saveComicViewer, this.$viewer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveComicViewer) create(scope, (k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // The conversion runs on each run of the block, on the same context as the insert. The
        // insert's return value is discarded.
        this.$this_saveComicViewer.getComicViewerDao().insert(ShareDialogs.toEntity(this.$viewer));
        return f7.q_2.a;
    }
}
