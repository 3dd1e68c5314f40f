/*
 * Inflates or wraps the guide-check layout and keeps typed references to its views, checked once
 * when the binding is built. Both inflate overloads end in bind. bind looks up each child by id in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The guide container is not looked up: it is the root view itself. So a root that is not a
 * RelativeLayout fails with a cast error instead of the missing-view message.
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

public final class FragmentChallengeDetailGuideCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final LottieAnimationView viewLottie;

  private FragmentChallengeDetailGuideCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull RelativeLayout rlGuide,
      @NonNull LottieAnimationView viewLottie) {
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
  public static FragmentChallengeDetailGuideCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout_ attributes have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeDetailGuideCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the inflater returns the new root rather than the
    // parent, which is what bind must search; the parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_challenge_detail_guide_check, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDetailGuideCheckBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast happens after the iv_bg check, so a missing iv_bg is reported before a wrong root
      // type would be.
      RelativeLayout rlGuide = (RelativeLayout) rootView;

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = rootView.findViewById(id);
      if (viewLottie == null) {
        break missingId;
      }

      return new FragmentChallengeDetailGuideCheckBinding((RelativeLayout) rootView, ivBg, rlGuide,
          viewLottie);
    }
    // id still holds the id assigned just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
