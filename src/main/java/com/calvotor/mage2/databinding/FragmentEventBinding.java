/*
 * Inflates or binds the event layout, whose root must be a ConstraintLayout holding a child with
 * id eventRecyclerView, and exposes that list through a final field.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentEventBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set once in the constructor from the lookup in bind, so it is never null on a built binding.
     */
    @NonNull
    public final RecyclerView eventRecyclerView;

    private FragmentEventBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView eventRecyclerView) {
        this.rootView = rootView;
        this.eventRecyclerView = eventRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_event, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because attachToParent true with a null parent makes
            // this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEventBinding bind(@NonNull View rootView) {
        // On the first missing view, id keeps its resource id for the error message.
        int id;
        missingId: {
            id = R.id.eventRecyclerView;
            RecyclerView eventRecyclerView = rootView.findViewById(id);
            if (eventRecyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when the child was found.
            return new FragmentEventBinding((ConstraintLayout) rootView, eventRecyclerView);
        }
        // Only reached after the break above, so the message always names eventRecyclerView in
        // package:id/eventRecyclerView form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
