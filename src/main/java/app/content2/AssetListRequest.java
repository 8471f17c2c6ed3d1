package app.content2;

import app.comic.model.SaleFilter;
import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Fetches the shop's point assets of one sale filter. create keeps the filter, so a rerun asks for
 * the same list.
 */
public final class AssetListRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final SaleFilter assetType;

    public AssetListRequest(SaleFilter assetType, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.assetType = assetType;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new AssetListRequest(this.assetType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AssetListRequest) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The server takes the filter's code, not its ordinal.
        return new ShopApi().getShopList(this.assetType.getCode());
    }
}
