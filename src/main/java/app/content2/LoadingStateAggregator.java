package app.content2;

import androidx.lifecycle.MediatorLiveData;

import app.state.LoadState;

import java.util.LinkedHashSet;

public final class LoadingStateAggregator extends MediatorLiveData {
    public final LinkedHashSet sources = new LinkedHashSet();

    public final void refreshState() {
        // The state is LOADING while any source is in the set and SUCCESS once the set is empty.
        LoadState newState = this.sources.size() > 0 ? LoadState.LOADING : LoadState.SUCCESS;
        Object stateValue = getValue();
        newState.toString();
        // setValue is called only when the computed state differs from the current value.
        if (newState != stateValue) {
            setValue(newState);
        }
    }
}
