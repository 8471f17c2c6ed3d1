/*
 * Holds the LiveData for a title detail screen. Shop data enters through sourceLiveData, which
 * starts with no sources and no value. The constructor derives three outputs from it: shopLiveData
 * through ResponseMapper case 29, the mini-game dialog image URL through SwitchFunction case 0,
 * and the next priority asset type through case 1. All three stay empty until something feeds
 * sourceLiveData. termsLiveData follows the shared account repository's termsResult through
 * ResponseMapper case 28.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


import app.content2.AutoObserverRegistry;
import com.calvotor.mage2.app.MageApplication;
import mage.app.core.data.repository.ShopRepository;
import app.content2.AccountRepository;

/**
 * タイトル詳細のViewModel
 */
public final class TitleDetailViewModel extends ViewModel {

    /**
     * コンテンツ表示
     */
    @NonNull
    public final AccountRepository contentViewModel;

    /**
     * 漫画リポジトリ
     */
    @NonNull
    public final ShopRepository comicRepository;

    /**
     * サブスクリプション
     */
    @NonNull
    public final AutoObserverRegistry subscriptions;

    /**
     * ソース
     */
    @NonNull
    public final MediatorLiveData sourceLiveData;

    /**
     * Starts without a value, and nothing in this class writes to it.
     */
    @NonNull
    public final MutableLiveData selectedLiveData;

    @NonNull
    public final MediatorLiveData termsLiveData;

    @NonNull
    public final MediatorLiveData shopLiveData;

    /**
     * ミニゲームのポップアップ画像のURL
     */
    @NonNull
    public final MediatorLiveData minigameImageLiveData;

    /**
     * 次に優先するアセットの種類
     */
    @NonNull
    public final MediatorLiveData assetTypeLiveData;

    /**
     * コンストラクタ
     */
    public TitleDetailViewModel() {
        this.contentViewModel = MageApplication.getInstance().notifier.contentViewModel;
        this.comicRepository = MageApplication.getInstance().getRepositories().getShopRepository();
        this.subscriptions = MageApplication.getInstance().notifier.subscriptions;
        this.sourceLiveData = new MediatorLiveData();
        this.selectedLiveData = new MutableLiveData<>();
        // termsResult belongs to the notifier's shared AccountRepository, so terms loaded by any
        // view model using that repository appear here.
        this.termsLiveData = com.facebook.appevents.EnumUtils.map(contentViewModel.termsResult,
                new ResponseMapper(28));
        this.shopLiveData = com.facebook.appevents.EnumUtils.map(sourceLiveData, new ResponseMapper(29));
        // SwitchFunction cases 0 and 1 cast and dereference without a null check, so a null value
        // arriving on sourceLiveData would throw inside these mappings.
        this.minigameImageLiveData = com.facebook.appevents.EnumUtils.map(sourceLiveData, new SwitchFunction(0));
        this.assetTypeLiveData = com.facebook.appevents.EnumUtils.map(sourceLiveData, new SwitchFunction(1));
    }

}
