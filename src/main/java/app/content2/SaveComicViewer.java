/*
 * Stores a ComicViewerResponse in the ParametersDatabase from a two-argument suspend lambda. The
 * response is mapped to an entity by ViewerParametersMapper and upserted through the DAO that
 * valuePickerBinding returns. The first lambda argument is ignored and the body returns Unit.
 */
package app.content2;

import app.mapper.ViewerParametersMapper;

import com.calvotor.mage2.generated.model.ComicViewerResponse;

import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase;

public final class SaveComicViewer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ComicViewerResponse $viewer;
    /**
     * The database this block was built on; create hands the same instance to each copy.
     */
    public final ParametersDatabase $this_saveComicViewer;

    public SaveComicViewer(ParametersDatabase parametersDatabase, ComicViewerResponse comicViewerResponse, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$this_saveComicViewer = parametersDatabase;
        this.$viewer = comicViewerResponse;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveComicViewer(this.$this_saveComicViewer, this.$viewer, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveComicViewer) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Upsert means saving the same viewer again replaces the stored row rather than failing on
        // a duplicate key. No transaction is opened here around the call.
        this.$this_saveComicViewer.valuePickerBinding().upsert(ViewerParametersMapper.toEntity(this.$viewer));
        return kotlin.Unit.INSTANCE;
    }
}
