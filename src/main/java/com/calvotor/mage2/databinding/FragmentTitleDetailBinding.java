/*
 * Binds the title detail layout, whose root is a SwipeRefreshLayout rather than a
 * ConstraintLayout, to fields for its child views. bind looks the children up by ID in order,
 * casting the root partway through, and throws naming the first missing ID. inflate builds the
 * tree from R.layout.fragment_title_detail and delegates to bind. The root appears twice in the
 * result, as rootView and as titleDetailSwipeRefresh, so both fields refer to the same object.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentTitleDetailBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final ConstraintLayout titleDetailConstraintLayout2;
    @NonNull
    public final FrameLayout titleDetailFrameLayout;
    @NonNull
    public final RecyclerView titleDetailRecyclerView;
    /**
     * Same instance as rootView. bind passes the root for both parameters, so no child with this
     * ID is looked up.
     */
    @NonNull
    public final SwipeRefreshLayout titleDetailSwipeRefresh;
    /**
     * Typed as plain View because bind looks it up without a cast; the same holds for
     * titleDetailTopToolbarLeftNaviArea.
     */
    @NonNull
    public final View titleDetailTopToolbar;
    @NonNull
    public final ImageView titleDetailTopToolbarLeftNavi;
    @NonNull
    public final View titleDetailTopToolbarLeftNaviArea;
    @NonNull
    public final ImageView titleDetailTopToolbarLeftNaviShadow;
    @NonNull
    public final ImageView titleDetailTopToolbarShare;
    @NonNull
    public final TextView titleDetailTopToolbarTitle;

    private FragmentTitleDetailBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull View view, @NonNull ImageView imageView, @NonNull View view2, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView) {
        this.rootView = swipeRefreshLayout;
        this.titleDetailConstraintLayout2 = constraintLayout;
        this.titleDetailFrameLayout = frameLayout;
        this.titleDetailRecyclerView = recyclerView;
        this.titleDetailSwipeRefresh = swipeRefreshLayout2;
        this.titleDetailTopToolbar = view;
        this.titleDetailTopToolbarLeftNavi = imageView;
        this.titleDetailTopToolbarLeftNaviArea = view2;
        this.titleDetailTopToolbarLeftNaviShadow = imageView2;
        this.titleDetailTopToolbarShare = imageView3;
        this.titleDetailTopToolbarTitle = textView;
    }

    @NonNull
    public static FragmentTitleDetailBinding bind(@NonNull View view) {
        // Declared up front because it is assigned inside the combined condition further down.
        View viewFindViewById;
        int i = R.id.titleDetailConstraintLayout2;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.titleDetailConstraintLayout2);
        if (constraintLayout != null) {
            i = R.id.titleDetailFrameLayout;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.titleDetailFrameLayout);
            if (frameLayout != null) {
                i = R.id.titleDetailRecyclerView;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.titleDetailRecyclerView);
                if (recyclerView != null) {
                    // The root is cast here, after only three lookups, so a root that is not a
                    // SwipeRefreshLayout throws ClassCastException even if later children are
                    // missing.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                    i = R.id.titleDetailTopToolbar;
                    View viewFindViewById3 = view.findViewById(R.id.titleDetailTopToolbar);
                    if (viewFindViewById3 != null) {
                        i = R.id.titleDetailTopToolbarLeftNavi;
                        ImageView imageView = (ImageView) view.findViewById(R.id.titleDetailTopToolbarLeftNavi);
                        // The second lookup sets i inside the condition before searching, so if
                        // the left-navi area is missing the message still names its ID. Because of
                        // &&, that lookup runs only when the left-navi image was found.
                        if (imageView != null && (viewFindViewById = view.findViewById((i = R.id.titleDetailTopToolbarLeftNaviArea))) != null) {
                            i = R.id.titleDetailTopToolbarLeftNaviShadow;
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.titleDetailTopToolbarLeftNaviShadow);
                            if (imageView2 != null) {
                                i = R.id.titleDetailTopToolbarShare;
                                ImageView imageView3 = (ImageView) view.findViewById(R.id.titleDetailTopToolbarShare);
                                if (imageView3 != null) {
                                    i = R.id.titleDetailTopToolbarTitle;
                                    TextView textView = (TextView) view.findViewById(R.id.titleDetailTopToolbarTitle);
                                    if (textView != null) {
                                        // swipeRefreshLayout is passed twice, filling both the
                                        // rootView and titleDetailSwipeRefresh parameters. The
                                        // other arguments must keep this positional order, since
                                        // several share a type.
                                        return new FragmentTitleDetailBinding(swipeRefreshLayout, constraintLayout, frameLayout, recyclerView, swipeRefreshLayout, viewFindViewById3, imageView, viewFindViewById, imageView2, imageView3, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i then holds that lookup's ID, which
        // getResourceName turns into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentTitleDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentTitleDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the inflated layout and not the parent. When z
        // is true the view is added to viewGroup afterward, which then must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_title_detail, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
