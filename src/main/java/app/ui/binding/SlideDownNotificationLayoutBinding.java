/*
 * View binding for the slide-down notification. bind() finds the nested notification view inside
 * the given root and wraps both, or fails if that view is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.viewer3.NotificationBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.SlideDownNotificationLayout;

public final class SlideDownNotificationLayoutBinding implements ViewBinding {
    public final NotificationBinding notificationBinding;
    public final SlideDownNotificationLayout rootView;

    public SlideDownNotificationLayoutBinding(SlideDownNotificationLayout slideDownNotificationLayout, NotificationBinding notificationBinding) {
        this.rootView = slideDownNotificationLayout;
        this.notificationBinding = notificationBinding;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a SlideDownNotificationLayout, or the cast throws ClassCastException. A
     * missing child throws a NullPointerException naming the resource, so this method never
     * returns null.
     */
    public static SlideDownNotificationLayoutBinding bind(View view) {
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.pointUseRelatedNotificationLayout);
        if (findChildViewById != null) {
            // The child is bound through NotificationBinding.bind() before the outer binding is
            // built around it.
            return new SlideDownNotificationLayoutBinding((SlideDownNotificationLayout) view, NotificationBinding.bind(findChildViewById));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.pointUseRelatedNotificationLayout)));
    }
}
