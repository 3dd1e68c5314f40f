/*
 * Wraps the take-photo layout, whose root is a FrameLayout with no child looked up. bind only
 * checks for null and casts, so the private rootView and the public root field both hold the same
 * view.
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

public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  private ActivityTakePhotoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // No findViewById call exists here to fail first on null, so the check is explicit and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a FrameLayout; the resulting object
    // is passed as both constructor arguments.
    FrameLayout rootView1 = (FrameLayout) rootView;

    return new ActivityTakePhotoBinding((FrameLayout) rootView, rootView1);
  }
}
