package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

import app.comic.model.PlanType;

/**
 * Preview variant of the viewer request. It takes a comic id rather than a title id and has no
 * caller-chosen options.
 */
public final class ComicViewerPreviewCall extends m7.i_2 implements t7.k_2 {
    public final int comicId;

    public ComicViewerPreviewCall(int comicId, k7.e continuation) {
        super(1, continuation);
        f7.k_2 lookup = PlanType.lookup;
        this.comicId = comicId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        f7.k_2 lookup = PlanType.lookup;
        return new ComicViewerPreviewCall(this.comicId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicViewerPreviewCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        ComicApi comicApi = new ComicApi();
        f7.k_2 lookup = PlanType.lookup;
        // Plan code 1, viewer code 0 and a trailing 1 are fixed. Only the comic id varies.
        return comicApi.comicViewer(this.comicId, 1, 0, 1);
    }
}
