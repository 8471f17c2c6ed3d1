/*
 * Supplies AppViewModel instances to a ViewModelProvider, passing the stored application and flag
 * into each one.
 */
package app.comiclist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final MageApplication application;
    public final boolean debug;

    public ViewModelFactory(MageApplication mageApplication, boolean z) {
        this.application = mageApplication;
        this.debug = z;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        return new AppViewModel(this.application, this.debug);
    }
}
