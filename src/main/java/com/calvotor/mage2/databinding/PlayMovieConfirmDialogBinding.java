/*
 * Holds typed references to the play-movie confirm dialog layout: a ConstraintLayout root with
 * cancel and OK buttons and an image. inflate builds the view tree and passes it to bind. bind
 * finds the three children by id in order and throws a NullPointerException naming the first one
 * that is absent. The class sets no listeners; callers reach the buttons through the public
 * fields.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class PlayMovieConfirmDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final ImageView playMovieConfirmImage;

    /**
     * Private, so a binding exists only after bind has found all three children.
     */
    private PlayMovieConfirmDialogBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button cancelButton,
        @NonNull Button okButton,
        @NonNull ImageView playMovieConfirmImage) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.playMovieConfirmImage = playMovieConfirmImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayMovieConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params have no container to be resolved against and
        // the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayMovieConfirmDialogBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself, so the returned root is the
        // dialog layout rather than the parent.
        View root = inflater.inflate(R.layout.play_movie_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayMovieConfirmDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookup order decides which id is reported when several views are missing:
            // cancelButton is checked first, then okButton, then the image.
            id = R.id.cancelButton;
            Button cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.okButton;
            Button okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.playMovieConfirmImage;
            ImageView playMovieConfirmImage = rootView.findViewById(id);
            if (playMovieConfirmImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new PlayMovieConfirmDialogBinding((ConstraintLayout) rootView, cancelButton,
                okButton, playMovieConfirmImage);
        }
        // id names the lookup that failed; for example, with okButton absent the message names
        // okButton and the image is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
