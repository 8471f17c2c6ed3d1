/*
 * Binds the search top header layout and holds its genre and keyword sections. Each section has a
 * border view and a RecyclerView, alongside genreText, popularKeywordText, an ImageButton, and the
 * root itself as layout. bind checks seven child ids in declaration order, from genreBorder
 * through searchMageOriginalButton, and stops at the first absent one with a NullPointerException
 * that names it. The layout field is not looked up: it is the root ConstraintLayout, so it is the
 * same object getRoot returns.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class SearchTopItemHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View genreBorder;

  @NonNull
  public final RecyclerView genreRecyclerView;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final View keywordBorder;

  @NonNull
  public final RecyclerView keywordRecyclerView;

  /**
   * Assigned in bind from the root view itself, without any id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView popularKeywordText;

  @NonNull
  public final ImageButton searchMageOriginalButton;

  private SearchTopItemHeadBinding(@NonNull ConstraintLayout rootView, @NonNull View genreBorder,
      @NonNull RecyclerView genreRecyclerView, @NonNull TextView genreText,
      @NonNull View keywordBorder, @NonNull RecyclerView keywordRecyclerView,
      @NonNull ConstraintLayout layout, @NonNull TextView popularKeywordText,
      @NonNull ImageButton searchMageOriginalButton) {
    this.rootView = rootView;
    this.genreBorder = genreBorder;
    this.genreRecyclerView = genreRecyclerView;
    this.genreText = genreText;
    this.keywordBorder = keywordBorder;
    this.keywordRecyclerView = keywordRecyclerView;
    this.layout = layout;
    this.popularKeywordText = popularKeywordText;
    this.searchMageOriginalButton = searchMageOriginalButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the header root itself rather than the parent, which bind requires for its
    // lookups and cast.
    View root = inflater.inflate(R.layout.search_top_item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopItemHeadBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each lookup, a layout lacking genreText but holding
    // both views ahead of it reports genreText. Views after the failing one are never searched.
    missingId: {
      id = R.id.genreBorder;
      // Both border views are kept as plain View, so any view type with these ids is accepted
      // without a cast.
      View genreBorder = rootView.findViewById(id);
      if (genreBorder == null) {
        break missingId;
      }

      id = R.id.genreRecyclerView;
      RecyclerView genreRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (genreRecyclerView == null) {
        break missingId;
      }

      id = R.id.genreText;
      TextView genreText = (TextView) rootView.findViewById(id);
      if (genreText == null) {
        break missingId;
      }

      id = R.id.keywordBorder;
      View keywordBorder = rootView.findViewById(id);
      if (keywordBorder == null) {
        break missingId;
      }

      id = R.id.keywordRecyclerView;
      RecyclerView keywordRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (keywordRecyclerView == null) {
        break missingId;
      }

      // The root is reused as layout between the keyword and popularKeywordText lookups. This step
      // performs no search and leaves id unchanged, so a later missing view still reports its own
      // id.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.popularKeywordText;
      TextView popularKeywordText = (TextView) rootView.findViewById(id);
      if (popularKeywordText == null) {
        break missingId;
      }

      id = R.id.searchMageOriginalButton;
      ImageButton searchMageOriginalButton = (ImageButton) rootView.findViewById(id);
      if (searchMageOriginalButton == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same object
      // held in layout.
      return new SearchTopItemHeadBinding((ConstraintLayout) rootView, genreBorder,
          genreRecyclerView, genreText, keywordBorder, keywordRecyclerView, layout,
          popularKeywordText, searchMageOriginalButton);
    }
    // getResourceName turns the id left by the failed lookup into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
