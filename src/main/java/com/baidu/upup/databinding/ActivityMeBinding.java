/*
 * Gives typed access to the activity_me layout: bind finds a FrameLayout with ID root_view and a
 * title bar under a RelativeLayout root, and inflate always ends in bind.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.ugc.R;

public final class ActivityMeBinding implements ViewBinding {
  /**
   * The actual root returned by getRoot; the public rootView field is a child FrameLayout, not
   * this layout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityMeBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout rootView,
      @NonNull TitleBarView titleBar) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // root_view is read from an R class different from both the layout's and title_bar's, and
      // the child found is kept apart from the rootView parameter, which stays the tree's root.
      id = R.id.root_view;
      FrameLayout rootViewChild = rootView.findViewById(id);
      if (rootViewChild == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type is.
      return new ActivityMeBinding((RelativeLayout) rootView, rootViewChild, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
