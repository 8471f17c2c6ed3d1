/*
 * Builds the title detail episode list's view binding in one step: inflate creates the layout,
 * finds each required child by id and passes them all to the private constructor. A child that is
 * missing fails the whole call, so a binding that exists always has all seven views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.R;

/**
 * The views of R.layout.fragment_episode_list_for_title_detail that the episode list of the title
 * detail uses: the sort choices, the episode count, the bulk-buy button, the list and the compose
 * view of the point present button.
 */
public final class FragmentEpisodeListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView episodeListForTitleDetailEvdaNorButton;
    public final RecyclerView episodeListForTitleDetailRecyclerView;
    public final CheckedTextView episodeListForTitleDetailSortOrderFirstText;
    public final CheckedTextView episodeListForTitleDetailSortOrderLatestText;
    public final TextView episodeListForTitleDetailTotalEpisodeCountText;
    public final ComposeView pointPresentButton;

    /**
     * Private, so inflate is the only way to build one and the lookups always run first.
     */
    private FragmentEpisodeListBinding(ConstraintLayout root, TextView evdaNorButton,
            RecyclerView recyclerView, CheckedTextView sortOrderFirstText,
            CheckedTextView sortOrderLatestText, TextView totalEpisodeCountText,
            ComposeView pointPresentButton) {
        this.root = root;
        this.episodeListForTitleDetailEvdaNorButton = evdaNorButton;
        this.episodeListForTitleDetailRecyclerView = recyclerView;
        this.episodeListForTitleDetailSortOrderFirstText = sortOrderFirstText;
        this.episodeListForTitleDetailSortOrderLatestText = sortOrderLatestText;
        this.episodeListForTitleDetailTotalEpisodeCountText = totalEpisodeCountText;
        this.pointPresentButton = pointPresentButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout into [parent]'s layout parameters; a missing view throws, naming its id. */
    public static FragmentEpisodeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout parameters but does not
        // attach it yet.
        View view = inflater.inflate(R.layout.fragment_episode_list_for_title_detail, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // The inflated root is cast to ConstraintLayout, so any other root class throws
        // ClassCastException here.
        return new FragmentEpisodeListBinding((ConstraintLayout) view,
                require(view, R.id.episodeListForTitleDetailEvdaNorButton),
                require(view, R.id.episodeListForTitleDetailRecyclerView),
                require(view, R.id.episodeListForTitleDetailSortOrderFirstText),
                require(view, R.id.episodeListForTitleDetailSortOrderLatestText),
                require(view, R.id.episodeListForTitleDetailTotalEpisodeCountText),
                require(view, R.id.pointPresentButton));
    }

    /**
     * T comes from the constructor parameter at each call site, so one helper serves the TextView,
     * RecyclerView, CheckedTextView and ComposeView lookups.
     */
    private static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name of the id, so the message
            // names the missing view exactly.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
