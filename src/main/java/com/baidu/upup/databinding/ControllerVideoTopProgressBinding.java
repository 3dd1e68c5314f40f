/*
 * Binds the top progress layout, whose root is a ShadowLayout holding an ImageView and a
 * ProgressBar. The inflate overloads inflate the layout, optionally add it to a parent and then
 * pass it to bind. Bind finds both children by ID or throws, so a built binding always has both
 * children.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;
import com.lihang.ShadowLayout;

public final class ControllerVideoTopProgressBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final ProgressBar viewProgress;

  private ControllerVideoTopProgressBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShadowLayout root, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.root = root;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerVideoTopProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerVideoTopProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflated layout, not the parent, is what goes to bind.
    // Attaching is handled below.
    View root = inflater.inflate(com.baidu.upup.R.layout.controller_video_top_progress, parent,
        false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerVideoTopProgressBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a wrong root type shows up only after iv_icon
      // is found.
      ShadowLayout root = (ShadowLayout) rootView;

      id = R.id.view_progress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      return new ControllerVideoTopProgressBinding((ShadowLayout) rootView, ivIcon, root,
          viewProgress);
    }
    // id names whichever lookup broke out. For example, a missing view_progress yields its
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
