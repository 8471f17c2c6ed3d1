/*
 * Maps the notifier label holder's resultLiveData into messageLiveData through SwitchFunction case
 * 2. That case wraps each LabelCount's label and count in a NotifyMessage and turns a null
 * LabelCount into null.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

public final class NotifyMessageViewModel extends ViewModel {

    /**
     * 通知のホルダー
     */
    @NonNull
    public final MediatorLiveData messageLiveData;

    /**
     * コンストラクタ
     */
    public NotifyMessageViewModel() {
        this.messageLiveData = com.facebook.appevents.EnumUtils.map(
                MageApplication.getInstance().notifier.labelHolder.resultLiveData,
                new SwitchFunction(2));
    }

}
