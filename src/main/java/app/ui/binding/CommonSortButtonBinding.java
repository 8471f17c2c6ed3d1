/*
 * View binding for the sort button, holding its icon and label inside a CommonSortButtonLayout,
 * which getRoot() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.common.views.CommonSortButtonLayout;

public final class CommonSortButtonBinding implements ViewBinding {
    public final ImageView sortIcon;
    public final TextView sortLabel;
    public final CommonSortButtonLayout rootView;

    /**
     * Assigns the views as passed, with no lookup or checks; the layout becomes rootView.
     */
    public CommonSortButtonBinding(CommonSortButtonLayout commonSortButtonLayout, ImageView imageView, TextView textView) {
        this.rootView = commonSortButtonLayout;
        this.sortIcon = imageView;
        this.sortLabel = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
