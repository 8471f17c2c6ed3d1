/*
 * Holds typed references to the children of the profile section: the user icon, wrapped as its own
 * nested binding, and three text views. Instances are made only by bind, either on an existing
 * view or after inflate has built the layout. bind looks up the children in a fixed order and
 * throws on the first missing one, naming its id. The root must be a MyPageTopProfileLayout,
 * because bind casts it.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.mypage.views.MyPageTopProfileLayout;

public final class MyPageTopProfileLayoutBinding implements ViewBinding {
    @NonNull
    private final MyPageTopProfileLayout rootView;

    /**
     * A nested binding for the included icon layout rather than a raw view.
     */
    @NonNull
    public final ComponentIconCircleBinding userIconRoot;

    @NonNull
    public final TextView userLoginState;

    @NonNull
    public final TextView userNickName;

    @NonNull
    public final TextView userStatusChange;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private MyPageTopProfileLayoutBinding(@NonNull MyPageTopProfileLayout rootView,
            @NonNull ComponentIconCircleBinding userIconRoot,
            @NonNull TextView userLoginState, @NonNull TextView userNickName,
            @NonNull TextView userStatusChange) {
        this.rootView = rootView;
        this.userIconRoot = userIconRoot;
        this.userLoginState = userLoginState;
        this.userNickName = userNickName;
        this.userStatusChange = userStatusChange;
    }

    @Override
    @NonNull
    public MyPageTopProfileLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPageTopProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout params from the layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPageTopProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives the layout root itself; the parent is
        // used only for layout params.
        View root = inflater.inflate(R.layout.my_page_top_profile_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPageTopProfileLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.userIconRoot;
            // The icon is checked first, so a layout missing both it and userNickName reports
            // R.id.userIconRoot.
            View userIconRoot = rootView.findViewById(id);
            if (userIconRoot == null) {
                break missingId;
            }
            // The nested binding is built as soon as the icon view is found, before the text views
            // are checked, so a later failure still throws after this work is done.
            ComponentIconCircleBinding binding_userIconRoot = ComponentIconCircleBinding.bind(userIconRoot);

            id = R.id.userLoginState;
            TextView userLoginState = rootView.findViewById(id);
            if (userLoginState == null) {
                break missingId;
            }

            id = R.id.userNickName;
            TextView userNickName = rootView.findViewById(id);
            if (userNickName == null) {
                break missingId;
            }

            id = R.id.userStatusChange;
            TextView userStatusChange = rootView.findViewById(id);
            if (userStatusChange == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a MyPageTopProfileLayout.
            return new MyPageTopProfileLayoutBinding((MyPageTopProfileLayout) rootView,
                    binding_userIconRoot, userLoginState, userNickName, userStatusChange);
        }
        // Reached only through a break; id still holds the id of the failed lookup, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
