/*
 * Declares the data-binding view holder for activity_privacy, exposing its two RoundCornerButtons
 * and its tips TextView as final fields that a subclass constructor fills. The non-deprecated
 * inflate and bind overloads only add DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind. The
 * class is abstract, so the instance those calls return is a concrete subclass such as
 * ActivityPrivacyBindingImpl.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baidu.hatch.baseui.RoundCornerButton;
import com.baidu.upup.R;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerButton btnConfirm;

  @NonNull
  public final RoundCornerButton btnReject;

  @NonNull
  public final TextView tvTips;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because this layout
   * observes no fields.
   */
  public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerButton btnConfirm, RoundCornerButton btnReject, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnReject = btnReject;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyBinding>inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
  }

  public static ActivityPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast without a check, so this relies on the binding produced for
    // activity_privacy being a subclass of this type.
    return (ActivityPrivacyBinding)bind(component, view, R.layout.activity_privacy);
  }
}
