/*
 * Wraps the inflated activity_post_detail layout, whose root FrameLayout is both the binding root
 * and the one exposed container. inflate always inflates detached, then attaches only on request,
 * and both inflate paths end in bind, which only checks for null and casts.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ActivityPostDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailContainer;

  private ActivityPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailContainer) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself rather than the parent,
    // so bind always receives the layout root; a null parent with attachToParent true fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the detail container.
    FrameLayout detailContainer = (FrameLayout) rootView;

    return new ActivityPostDetailBinding((FrameLayout) rootView, detailContainer);
  }
}
