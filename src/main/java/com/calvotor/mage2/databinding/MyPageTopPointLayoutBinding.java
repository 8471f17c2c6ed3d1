/*
 * Abstract data-binding type for the point section of the page: a spacer view, three nested
 * bindings for included layouts, and a purchase button. The static factories pass the layout id to
 * ViewDataBinding's inflate and bind helpers, which choose the concrete generated class for that
 * layout. The non-deprecated overloads use DataBindingUtil's default component; the deprecated
 * ones take the component explicitly. The constructor stores the child references passed in by the
 * concrete subclass.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView;

public abstract class MyPageTopPointLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View borderTicketSpace;

  /**
   * Filled by the subclass from the included view's root. The subclass passes null if that view
   * was not found.
   */
  @NonNull
  public final MyPageTopNoticeBalloonLayoutBinding noticeBalloonIncluded;

  @NonNull
  public final MyPageTopOwnPointLayoutBinding ownPointInfoIncluded;

  @NonNull
  public final MyPageTopOwnTicketLayoutBinding ownTicketInfoIncluded;

  @NonNull
  public final ImageCenteredTextView pointPurchaseButton;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track; the implementation
   * for this layout passes 0.
   */
  public MyPageTopPointLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View borderTicketSpace, MyPageTopNoticeBalloonLayoutBinding noticeBalloonIncluded,
      MyPageTopOwnPointLayoutBinding ownPointInfoIncluded,
      MyPageTopOwnTicketLayoutBinding ownTicketInfoIncluded,
      ImageCenteredTextView pointPurchaseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderTicketSpace = borderTicketSpace;
    this.noticeBalloonIncluded = noticeBalloonIncluded;
    this.ownPointInfoIncluded = ownPointInfoIncluded;
    this.ownTicketInfoIncluded = ownTicketInfoIncluded;
    this.pointPurchaseButton = pointPurchaseButton;
  }

  @NonNull
  public static MyPageTopPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need no binding adapter component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyPageTopPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MyPageTopPointLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyPageTopPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding class generated for that layout
    // id.
    return ViewDataBinding.<MyPageTopPointLayoutBinding>inflateInternal(inflater, R.layout.my_page_top_point_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyPageTopPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyPageTopPointLayoutBinding>inflateInternal(inflater, R.layout.my_page_top_point_layout, null, false, component);
  }

  @Deprecated
  public static MyPageTopPointLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind looks up the binding class for this layout id on the given view, and the
    // result is cast back to this type.
    return (MyPageTopPointLayoutBinding)bind(component, view, R.layout.my_page_top_point_layout);
  }
}
