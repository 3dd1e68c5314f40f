/*
 * Binds the middle play-progress layout, whose root is a ShadowLayout, to typed fields for an
 * icon, two time TextViews and a ProgressBar. The inflate overloads inflate the layout, optionally
 * attach it and then call bind. Bind resolves every child or throws with the name of the first one
 * it cannot find. Child IDs come from the imported com.baidu.yoopu.R, while the layout is named
 * through com.baidu.upup.R.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;
import com.lihang.ShadowLayout;

public final class ControllerVideoMiddlePlayProgressBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final TextView tvTimeNow;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final ProgressBar viewProgress;

  private ControllerVideoMiddlePlayProgressBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ShadowLayout root, @NonNull TextView tvTimeNow,
      @NonNull TextView tvTimeTotal, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvTimeNow = tvTimeNow;
    this.tvTimeTotal = tvTimeTotal;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerVideoMiddlePlayProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerVideoMiddlePlayProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Inflating with attach set to true would return
    // the parent, not this layout.
    View root = inflater.inflate(com.baidu.upup.R.layout.controller_video_middle_play_progress,
        parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerVideoMiddlePlayProgressBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // Lookups run in a fixed order, and the first null stops the search. Only that view's ID
      // reaches the error message, even if later views are missing too.
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast runs after iv_icon is found, so a missing icon is reported before a root of the
      // wrong type causes a ClassCastException.
      ShadowLayout root = (ShadowLayout) rootView;

      id = R.id.tv_time_now;
      TextView tvTimeNow = rootView.findViewById(id);
      if (tvTimeNow == null) {
        break missingId;
      }

      id = R.id.tv_time_total;
      TextView tvTimeTotal = rootView.findViewById(id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      id = R.id.view_progress;
      ProgressBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      return new ControllerVideoMiddlePlayProgressBinding((ShadowLayout) rootView, ivIcon, root,
          tvTimeNow, tvTimeTotal, viewProgress);
    }
    // getResourceName turns the failing int ID into its package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
