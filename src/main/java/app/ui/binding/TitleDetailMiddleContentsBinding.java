/*
 * Collects the title detail middle section's views from its custom root layout in one bind call.
 * Unlike the checked bindings, no lookup here is verified, so a view missing from the layout
 * leaves its field null and the failure only shows when that field is used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.titledetail.views.TitleDetailMiddleContentsLayout;

/**
 * Binding for layout title_detail_middle: the views TitleDetailMiddleContentsLayout binds.
 * evdaNorButton sits in the included lower middle part.
 */
public final class TitleDetailMiddleContentsBinding implements ViewBinding {
    public final TitleDetailMiddleContentsLayout rootView;
    public final View evdaNorButton;
    public final View showAllEpisodeArea;
    public final TextView showAllEpisodeTextView;
    public final ImageView showAllEpisodeRestrictionImageView;
    public final View ticketHelpArea;
    public final RecyclerView episodeRecyclerView;

    /**
     * The constructor stores its arguments as they are, so null is accepted for any child view.
     */
    public TitleDetailMiddleContentsBinding(TitleDetailMiddleContentsLayout rootView, View evdaNorButton, View showAllEpisodeArea, TextView showAllEpisodeTextView, ImageView showAllEpisodeRestrictionImageView, View ticketHelpArea, RecyclerView episodeRecyclerView) {
        this.rootView = rootView;
        this.evdaNorButton = evdaNorButton;
        this.showAllEpisodeArea = showAllEpisodeArea;
        this.showAllEpisodeTextView = showAllEpisodeTextView;
        this.showAllEpisodeRestrictionImageView = showAllEpisodeRestrictionImageView;
        this.ticketHelpArea = ticketHelpArea;
        this.episodeRecyclerView = episodeRecyclerView;
    }

    /**
     * findViewById searches the whole hierarchy under root, including included layouts, which is
     * how evdaNorButton is reached. The target type of each result comes from the constructor
     * parameter, so a view of the wrong class throws ClassCastException here, but an id that is
     * absent gives null without any error.
     */
    public static TitleDetailMiddleContentsBinding bind(TitleDetailMiddleContentsLayout root) {
        return new TitleDetailMiddleContentsBinding(root,
                root.findViewById(R.id.evdaNorButton),
                root.findViewById(R.id.showAllEpisodeArea),
                root.findViewById(R.id.showAllEpisodeTextView),
                root.findViewById(R.id.showAllEpisodeRestrictionImageView),
                root.findViewById(R.id.ticketHelpArea),
                root.findViewById(R.id.episodeRecyclerView));
    }

    @Override
    public View getRoot() {
        // Returns the custom root layout widened to View; the rootView field keeps its concrete
        // type.
        return rootView;
    }
}
