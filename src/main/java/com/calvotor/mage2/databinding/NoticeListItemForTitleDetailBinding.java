/*
 * Data-binding type for the notice item shown on title detail, exposing the badge, text, separator
 * and container views as final fields with static factories. Each factory without a component
 * argument passes DataBindingUtil's default component to a deprecated overload. That overload
 * either inflates the layout through ViewDataBinding.inflateInternal or binds an existing view by
 * the layout id, then narrows the result to this type. NoticeListItemForTitleDetailBindingImpl
 * supplies the fields through the constructor.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kodansha.kmanga.R;

public abstract class NoticeListItemForTitleDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView noticeListItemForTitleDetailBadge;

  @NonNull
  public final ConstraintLayout noticeListItemForTitleDetailConstraintLayout;

  @NonNull
  public final View noticeListItemForTitleDetailSeparator;

  @NonNull
  public final TextView noticeListItemForTitleDetailText;

  /**
   * A subclass passes the views it found; _localFieldCount is how many observable fields it
   * watches, which is zero for NoticeListItemForTitleDetailBindingImpl.
   */
  public NoticeListItemForTitleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView noticeListItemForTitleDetailBadge,
      ConstraintLayout noticeListItemForTitleDetailConstraintLayout,
      View noticeListItemForTitleDetailSeparator, TextView noticeListItemForTitleDetailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeListItemForTitleDetailBadge = noticeListItemForTitleDetailBadge;
    this.noticeListItemForTitleDetailConstraintLayout = noticeListItemForTitleDetailConstraintLayout;
    this.noticeListItemForTitleDetailSeparator = noticeListItemForTitleDetailSeparator;
    this.noticeListItemForTitleDetailText = noticeListItemForTitleDetailText;
  }

  public static NoticeListItemForTitleDetailBinding bind(@NonNull View view) {
    // getDefaultComponent may be null; the overloads accept a null component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoticeListItemForTitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoticeListItemForTitleDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding by layout id lets the data-binding library pick the matching binding class, and the
    // cast narrows that result to this type.
    return (NoticeListItemForTitleDetailBinding)bind(component, view, R.layout.notice_list_item_for_title_detail);
  }

  @Deprecated
  @NonNull
  public static NoticeListItemForTitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; the returned binding still
    // wraps the inflated layout.
    return (NoticeListItemForTitleDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notice_list_item_for_title_detail, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeListItemForTitleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeListItemForTitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against a container.
    return (NoticeListItemForTitleDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.notice_list_item_for_title_detail, null, false, component);
  }
}
