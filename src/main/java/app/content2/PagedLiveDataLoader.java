/*
 * Owns a MutableLiveData of Resource values that it can reset or update with a page request. reset
 * uses setValue, so it must run on the main thread. loadPage reads the current Resource, builds a
 * list, and passes a LoadPageTask and a LiveDataUpdateLambda to NetworkManager.request, returning
 * the LiveData that call produces.
 */
package app.content2;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.integrity.Resettable;

import app.state.LoadState;

import app.state.NetworkManager;

import app.state.Resource;

import java.util.ArrayList;

import java.util.List;

public final class PagedLiveDataLoader implements Resettable {
    /**
     * Picks the state reset publishes: 0 gives SUCCESS, and any other value gives LOADING. In both
     * cases data and error are null.
     */
    public final int kind;
    public final MutableLiveData liveData;

    public PagedLiveDataLoader(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.liveData = new MutableLiveData();
                break;
            default:
                this.liveData = new MutableLiveData();
                break;
        }
    }

    @Override
    public final void reset() {
        switch (this.kind) {
            case 0:
                this.liveData.setValue(new Resource(LoadState.SUCCESS, null, null));
                break;
            default:
                this.liveData.setValue(new Resource(LoadState.LOADING, null, null));
                break;
        }
    }

    public LiveData loadPage(int page) {
        ArrayList arrayList = new ArrayList();
        // Before the first reset or update the value is null, and in that case no previous list is
        // read.
        Resource resource = (Resource) this.liveData.getValue();
        List list = resource != null ? (List) resource.data : null;
        if (list != null) {
            arrayList.addAll(0, list.subList(0, 0));
        }
        // The page number goes only to LoadPageTask; the updater receives the built list and this
        // loader.
        return NetworkManager.request(new LoadPageTask(page, null), new LiveDataUpdateLambda(arrayList, false, this, 2), null, false, 12);
    }
}
