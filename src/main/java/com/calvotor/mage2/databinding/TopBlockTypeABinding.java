/*
 * Binds the type A top block, whose TopBlockTypeALayout root holds a header, an info text and a
 * RecyclerView. bind looks up each child in order. For the header it wraps the found view in a
 * TopBlockHeaderBinding, so callers can set header variables through that nested binding. A
 * missing child stops the lookup and throws with its resource name.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.top.views.TopBlockTypeALayout;

public final class TopBlockTypeABinding implements ViewBinding {
    @NonNull
    private final TopBlockTypeALayout rootView;

    /**
     * A data binding of its own rather than a plain view, so param and isShadowInvisible are set
     * on it and rebind separately from this class.
     */
    @NonNull
    public final TopBlockHeaderBinding header;

    @NonNull
    public final TextView info;

    @NonNull
    public final RecyclerView recyclerView;

    private TopBlockTypeABinding(@NonNull TopBlockTypeALayout rootView,
            @NonNull TopBlockHeaderBinding header,
            @NonNull TextView info,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.info = info;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TopBlockTypeALayout getRoot() {
        // Returns the custom root layout, not the header's root.
        return rootView;
    }

    @NonNull
    public static TopBlockTypeABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBlockTypeABinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the layout's root is returned. A non-null parent is required when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.top_block_type_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBlockTypeABinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // The header is looked up as a plain View first so a missing header can be reported,
            // and it is wrapped only after that check.
            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }
            // Reuses the binding already recorded on the header view or creates one for it,
            // through TopBlockHeaderBinding's default component.
            TopBlockHeaderBinding binding_header = TopBlockHeaderBinding.bind(header);

            id = androidx.media.R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a TopBlockTypeALayout.
            return new TopBlockTypeABinding((TopBlockTypeALayout) rootView, binding_header,
                    info, recyclerView);
        }
        // id still holds the id of the first lookup that failed, so the message names that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
