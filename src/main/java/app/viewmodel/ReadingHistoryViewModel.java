/*
 * Maps the account repository's termsResult and titleResult into two live values, using
 * ResponseMapper 11 and 12. It starts no load, and the repository is held only in a local
 * variable.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.facebook.appevents.EnumUtils;

import app.content2.AccountRepository;

public final class ReadingHistoryViewModel extends ViewModel {
    public final MediatorLiveData termsLive;
    public final MediatorLiveData titleLive;

    public ReadingHistoryViewModel() {
        AccountRepository repo = MageApplication.getInstance().d.contentViewModel;

        termsLive = EnumUtils.map(repo.termsResult, new ResponseMapper(11));
        titleLive = EnumUtils.map(repo.titleResult, new ResponseMapper(12));
    }
}
