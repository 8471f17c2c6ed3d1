/*
 * Binds the ticket detail layout by looking up twenty required children of its ConstraintLayout
 * root and keeping them as public final fields. inflate builds the tree from
 * R.layout.fragment_ticket_detail and passes it to bind. bind checks each ID in a fixed order
 * inside nested null checks. Only when every lookup succeeds does it call the private constructor;
 * otherwise it throws, naming the first missing ID. The separator child is an included layout and
 * is exposed through its own ListSeparatorBinding.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class FragmentTicketDetailBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, and the one getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView noTicketsText;
    @NonNull
    public final TextView premiumTicketCount;
    @NonNull
    public final ImageView premiumTicketIcon;
    @NonNull
    public final ImageView premiumTicketTimes;
    @NonNull
    public final TextView premiumTicketTitle;
    /**
     * A ConstraintLayout Group holds no children of its own. It references other widgets in the
     * same layout, and setting its visibility changes all of them together.
     */
    @NonNull
    public final Group ticketDetailGroup;
    @NonNull
    public final RecyclerView ticketDetailRecyclerView;
    @NonNull
    public final ScrollView ticketEmptyScrollView;
    /**
     * Held as a plain View because bind looks it up without a cast, so only View methods are
     * available on it.
     */
    @NonNull
    public final View ticketGuidanceBg;
    @NonNull
    public final TextView ticketGuidanceBullet1;
    @NonNull
    public final TextView ticketGuidanceBullet2;
    @NonNull
    public final TextView ticketGuidanceBullet3;
    @NonNull
    public final ImageView ticketGuidanceFreeTicketIcon;
    /**
     * A nested binding around the included separator layout, not a view. Its root and children are
     * reached through this object.
     */
    @NonNull
    public final ListSeparatorBinding ticketGuidanceSeparator;
    @NonNull
    public final TextView ticketGuidanceSummary;
    @NonNull
    public final TextView ticketGuidanceText1;
    @NonNull
    public final TextView ticketGuidanceText2;
    @NonNull
    public final TextView ticketGuidanceText3;
    @NonNull
    public final TextView ticketGuidanceTitle;
    /**
     * A ConstraintLayout found inside the root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout totalTicketDisplay;

    /**
     * Parameters are bound by position, and many share a type: eleven TextViews, three ImageViews
     * and two ConstraintLayouts. A reordered argument in the call inside bind still compiles but
     * stores a view in the wrong field, so the order here must match that call exactly.
     */
    private FragmentTicketDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView3, @NonNull Group group, @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView, @NonNull View view, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ImageView imageView3, @NonNull ListSeparatorBinding listSeparatorBinding, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.noTicketsText = textView;
        this.premiumTicketCount = textView2;
        this.premiumTicketIcon = imageView;
        this.premiumTicketTimes = imageView2;
        this.premiumTicketTitle = textView3;
        this.ticketDetailGroup = group;
        this.ticketDetailRecyclerView = recyclerView;
        this.ticketEmptyScrollView = scrollView;
        this.ticketGuidanceBg = view;
        this.ticketGuidanceBullet1 = textView4;
        this.ticketGuidanceBullet2 = textView5;
        this.ticketGuidanceBullet3 = textView6;
        this.ticketGuidanceFreeTicketIcon = imageView3;
        this.ticketGuidanceSeparator = listSeparatorBinding;
        this.ticketGuidanceSummary = textView7;
        this.ticketGuidanceText1 = textView8;
        this.ticketGuidanceText2 = textView9;
        this.ticketGuidanceText3 = textView10;
        this.ticketGuidanceTitle = textView11;
        this.totalTicketDisplay = constraintLayout2;
    }

    @NonNull
    public static FragmentTicketDetailBinding bind(@NonNull View view) {
        // Each step first sets i to the ID about to be looked up, then looks it up; at the first
        // null the nesting exits with i still holding that ID. For example, if
        // ticketGuidanceBullet2 is missing, the first ten lookups succeed, i becomes
        // R.id.ticketGuidanceBullet2, and the message names that ID. Later IDs are never looked
        // up.
        int i = R.id.noTicketsText;
        TextView textView = (TextView) view.findViewById(R.id.noTicketsText);
        if (textView != null) {
            i = R.id.premiumTicketCount;
            TextView textView2 = (TextView) view.findViewById(R.id.premiumTicketCount);
            if (textView2 != null) {
                i = R.id.premiumTicketIcon;
                ImageView imageView = (ImageView) view.findViewById(R.id.premiumTicketIcon);
                if (imageView != null) {
                    i = R.id.premiumTicketTimes;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.premiumTicketTimes);
                    if (imageView2 != null) {
                        i = R.id.premiumTicketTitle;
                        TextView textView3 = (TextView) view.findViewById(R.id.premiumTicketTitle);
                        if (textView3 != null) {
                            i = R.id.ticketDetailGroup;
                            Group group = (Group) view.findViewById(R.id.ticketDetailGroup);
                            if (group != null) {
                                i = R.id.ticketDetailRecyclerView;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ticketDetailRecyclerView);
                                if (recyclerView != null) {
                                    i = R.id.ticketEmptyScrollView;
                                    ScrollView scrollView = (ScrollView) view.findViewById(R.id.ticketEmptyScrollView);
                                    if (scrollView != null) {
                                        i = R.id.ticketGuidanceBg;
                                        // Looked up without a cast, so a view of any type carrying
                                        // this ID is accepted.
                                        View viewFindViewById = view.findViewById(R.id.ticketGuidanceBg);
                                        if (viewFindViewById != null) {
                                            i = R.id.ticketGuidanceBullet1;
                                            TextView textView4 = (TextView) view.findViewById(R.id.ticketGuidanceBullet1);
                                            if (textView4 != null) {
                                                i = R.id.ticketGuidanceBullet2;
                                                TextView textView5 = (TextView) view.findViewById(R.id.ticketGuidanceBullet2);
                                                if (textView5 != null) {
                                                    i = R.id.ticketGuidanceBullet3;
                                                    TextView textView6 = (TextView) view.findViewById(R.id.ticketGuidanceBullet3);
                                                    if (textView6 != null) {
                                                        i = R.id.ticketGuidanceFreeTicketIcon;
                                                        ImageView imageView3 = (ImageView) view.findViewById(R.id.ticketGuidanceFreeTicketIcon);
                                                        if (imageView3 != null) {
                                                            i = R.id.ticketGuidanceSeparator;
                                                            View viewFindViewById2 = view.findViewById(R.id.ticketGuidanceSeparator);
                                                            if (viewFindViewById2 != null) {
                                                                // The included separator's root is wrapped into its
                                                                // nested binding as soon as it is found, before the
                                                                // summary and the remaining lookups run.
                                                                ListSeparatorBinding listSeparatorBindingBind = ListSeparatorBinding.bind(viewFindViewById2);
                                                                i = R.id.ticketGuidanceSummary;
                                                                TextView textView7 = (TextView) view.findViewById(R.id.ticketGuidanceSummary);
                                                                if (textView7 != null) {
                                                                    i = R.id.ticketGuidanceText1;
                                                                    TextView textView8 = (TextView) view.findViewById(R.id.ticketGuidanceText1);
                                                                    if (textView8 != null) {
                                                                        i = R.id.ticketGuidanceText2;
                                                                        TextView textView9 = (TextView) view.findViewById(R.id.ticketGuidanceText2);
                                                                        if (textView9 != null) {
                                                                            i = R.id.ticketGuidanceText3;
                                                                            TextView textView10 = (TextView) view.findViewById(R.id.ticketGuidanceText3);
                                                                            if (textView10 != null) {
                                                                                i = R.id.ticketGuidanceTitle;
                                                                                TextView textView11 = (TextView) view.findViewById(R.id.ticketGuidanceTitle);
                                                                                if (textView11 != null) {
                                                                                    i = R.id.totalTicketDisplay;
                                                                                    // This is the last lookup; the inner
                                                                                    // ConstraintLayout found here becomes
                                                                                    // constraintLayout2 in the constructor.
                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.totalTicketDisplay);
                                                                                    if (constraintLayout != null) {
                                                                                        // The root is cast to ConstraintLayout only after
                                                                                        // every lookup succeeds, so a missing child is
                                                                                        // reported before a wrong root type would be.
                                                                                        return new FragmentTicketDetailBinding((ConstraintLayout) view, textView, textView2, imageView, imageView2, textView3, group, recyclerView, scrollView, viewFindViewById, textView4, textView5, textView6, imageView3, listSeparatorBindingBind, textView7, textView8, textView9, textView10, textView11, constraintLayout);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID left
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the inflated layout rather than the parent.
        // When z is true the view is added to viewGroup by hand, which then must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_ticket_detail, viewGroup, false);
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
