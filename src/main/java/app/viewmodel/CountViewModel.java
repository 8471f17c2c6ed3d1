/*
 * Holds a title id as live data and a copy of it that passes on only changed values. It also holds
 * the live data returned by the bookcase repository's loadAll.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import com.calvotor.mage2.app.MageApplication;

import app.database.BookcaseRepository;

public final class CountViewModel extends ViewModel {
    public final BookcaseRepository countRepository;

    public final MutableLiveData countData;
    public final MediatorLiveData countLiveData;
    public final LiveData countFlow;

    public CountViewModel(int titleId) {
        countRepository = MageApplication.getInstance().d.bookcaseRepository;

        // The id is boxed into the live data at construction, so the first observer gets it at
        // once.
        countData = new MutableLiveData(Integer.valueOf(titleId));

        // The cast relies on distinctUntilChanged returning a MediatorLiveData. Setting the same
        // id twice reaches countLiveData only once.
        countLiveData = (MediatorLiveData) Transformations.distinctUntilChanged(countData);

        // This is taken once, and loadAll gets no argument, so the value does not depend on the
        // title id.
        countFlow = countRepository.loadAll();
    }
}
