/*
 * Binds the shop page layout, whose only required child is a RecyclerView, and holds it next to
 * the ConstraintLayout root. inflate creates the tree from R.layout.fragment_shop_page and
 * delegates to bind.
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

public final class FragmentShopPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView shopView;

    private FragmentShopPageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.shopView = recyclerView;
    }

    @NonNull
    public static FragmentShopPageBinding bind(@NonNull View view) {
        // With a single lookup no ID-tracking variable is needed, and the error message names
        // R.id.shopView directly.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.shopView);
        if (recyclerView != null) {
            // The root is cast only after the child is found, so a missing child is reported
            // before a wrong root type would be.
            return new FragmentShopPageBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.shopView)));
    }

    @NonNull
    public static FragmentShopPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentShopPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_shop_page, viewGroup, false);
        // When z is true the caller must pass a non-null parent, because the inflated view is
        // added to it here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
