/*
 * Holds direct references to the views of the profile icon list item layout, so callers can reach
 * them without repeated lookups. Callers either inflate the layout with one of the two inflate
 * methods or pass an existing root to bind, and both paths end in bind. bind finds each required
 * child by id and wraps the nested icon view in its own ComponentIconCircleBinding. A missing
 * child stops binding with a NullPointerException that names the id, so an instance is only built
 * once every lookup has succeeded.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class ProfileIconListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View activeFrame;

  @NonNull
  public final ImageView activeMark;

  @NonNull
  public final Group group;

  @NonNull
  public final ComponentIconCircleBinding icon;

  private ProfileIconListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View activeFrame,
      @NonNull ImageView activeMark, @NonNull Group group,
      @NonNull ComponentIconCircleBinding icon) {
    this.rootView = rootView;
    this.activeFrame = activeFrame;
    this.activeMark = activeMark;
    this.group = group;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIconListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated standalone, so layout parameters declared on the
    // layout's root element get no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIconListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, so bind
    // always receives the item view itself. The addView below does the attaching only when the
    // caller asks for it.
    View root = inflater.inflate(R.layout.profile_icon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIconListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view that was not found. For example, if activeFrame is present but activeMark is
    // absent, the exception reports the activeMark id and group is never searched.
    missingId: {
      id = R.id.activeFrame;
      View activeFrame = rootView.findViewById(id);
      if (activeFrame == null) {
        break missingId;
      }

      id = R.id.activeMark;
      ImageView activeMark = (ImageView) rootView.findViewById(id);
      if (activeMark == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // The icon's id is taken from the androidx.media R class, not the app's R class, so the
      // layout's icon child must carry that same id value.
      id = androidx.media.R.id.icon;
      View icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      // The icon child is handed to ComponentIconCircleBinding.bind, so its inner views are
      // reached through the icon field rather than through fields here.
      ComponentIconCircleBinding binding_icon = ComponentIconCircleBinding.bind(icon);

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException after all lookups have succeeded.
      return new ProfileIconListItemBinding((ConstraintLayout) rootView, activeFrame, activeMark,
          group, binding_icon);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
