/*
 * Pairs a balloon's root view with its message text. The constructor is private, so bind is the
 * only way to make a binding, and every binding it returns holds a real message view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.R;

/**
 * Binds the upward notice balloon: the message text inside it. bind throws NullPointerException
 * naming the id when the message view is missing.
 */
public final class NoticeBalloonUpBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView noticeMessage;

    private NoticeBalloonUpBinding(@NonNull View rootView, @NonNull TextView noticeMessage) {
        this.rootView = rootView;
        this.noticeMessage = noticeMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeBalloonUpBinding bind(@NonNull View rootView) {
        // findViewById checks rootView itself as well as its descendants.
        TextView noticeMessage = rootView.findViewById(R.id.noticeMessage);
        if (noticeMessage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.noticeMessage));
        }
        // The root is stored as a plain View, so bind accepts whatever container the balloon
        // layout uses.
        return new NoticeBalloonUpBinding(rootView, noticeMessage);
    }
}
