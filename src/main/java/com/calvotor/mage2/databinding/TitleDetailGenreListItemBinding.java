/*
 * Binds the genre list item layout, whose root view is itself the genre name text, so bind looks
 * up no children and only casts the root.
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

public final class TitleDetailGenreListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same TextView object as rootView, so getRoot and this field give the same
     * view.
     */
    @NonNull
    public final TextView titleGenreName;

    private TitleDetailGenreListItemBinding(@NonNull TextView rootView,
            @NonNull TextView titleGenreName) {
        this.rootView = rootView;
        this.titleGenreName = titleGenreName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleDetailGenreListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleDetailGenreListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, as addView below does the attaching.
        View root = inflater.inflate(R.layout.title_detail_genre_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleDetailGenreListItemBinding bind(@NonNull View rootView) {
        // Rejects a null root explicitly, since casting null below would succeed and yield a
        // binding whose fields hold null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here; a TextView subclass is
        // accepted.
        TextView titleGenreName = (TextView) rootView;

        return new TitleDetailGenreListItemBinding((TextView) rootView, titleGenreName);
    }
}
