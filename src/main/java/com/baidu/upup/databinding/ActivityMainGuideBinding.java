/*
 * Gives typed access to the activity_main_guide layout: bind finds an ImageView iv_bg and a
 * LottieAnimationView view_lottie by ID, and exposes the RelativeLayout root both through getRoot
 * and as rlGuide. The IDs come from the imported R class, while the layout resource is named
 * through a fully qualified R class from another package.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.yoopu.R;

public final class ActivityMainGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final LottieAnimationView viewLottie;

  private ActivityMainGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlGuide, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rlGuide = rlGuide;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through the addView below; a null parent with attachToParent set to true
    // throws NullPointerException there.
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_main_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no ID check is needed; a root of any other type
      // throws ClassCastException here.
      RelativeLayout rlGuide = (RelativeLayout) rootView;

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = rootView.findViewById(id);
      if (viewLottie == null) {
        break missingId;
      }

      return new ActivityMainGuideBinding((RelativeLayout) rootView, ivBg, rlGuide, viewLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
