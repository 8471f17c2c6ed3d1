/*
 * Holds a result LiveData, an error LiveData and a pending flag. reset clears all three with
 * setValue, so it needs the main thread, while postResult can be called from any thread.
 */
package app.content2;

import androidx.lifecycle.MutableLiveData;

import app.comic.model.LabelCount;

import app.integrity.Resettable;

public final class ResultHolder implements Resettable {
    public final MutableLiveData resultLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public boolean pending;

    @Override
    public final void reset() {
        this.resultLiveData.setValue(null);
        this.errorLiveData.setValue(null);
        this.pending = false;
    }

    /**
     * Because postValue delivers later, a value posted just before a reset on the main thread can
     * arrive after the reset and replace its null.
     */
    public final void postResult(int type, String msg) {
        LabelCount labelCount = new LabelCount();
        labelCount.label = msg;
        labelCount.count = type;
        this.resultLiveData.postValue(labelCount);
    }
}
