/*
 * Binds the challenge detail bottom bar under a LinearLayout root: cancel and challenge buttons, a
 * posts container with a count text, a join frame and a Lottie animation view. inflate builds the
 * tree and hands it to bind, which resolves the six children in a fixed order and throws on the
 * first missing one. Callers then work with the public fields directly, since the binding itself
 * sets no content or listeners.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.upup.R;

/**
 * This class implements a {@link ViewBinding} to a View being bound
 * with a {@link LinearLayout}.
 */
public final class ViewChallengeDetailBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnChallenge;

  /**
   * Declared as LinearLayout, so the view with btn_posts must be a LinearLayout or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnPosts;

  @NonNull
  public final FrameLayout flJoinChallenge;

  /**
   * The binding only holds this LottieAnimationView and sets no animation or playback state; that
   * is left to callers.
   */
  @NonNull
  public final LottieAnimationView lavJoinChallenge;

  @NonNull
  public final TextView tvPostsNum;

  private ViewChallengeDetailBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TextView btnChallenge, @NonNull LinearLayout btnPosts,
      @NonNull FrameLayout flJoinChallenge, @NonNull LottieAnimationView lavJoinChallenge,
      @NonNull TextView tvPostsNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChallenge = btnChallenge;
    this.btnPosts = btnPosts;
    this.flJoinChallenge = flJoinChallenge;
    this.lavJoinChallenge = lavJoinChallenge;
    this.tvPostsNum = tvPostsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeDetailBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses com.baidu.upup.R, the same class as most of the view ids looked up in bind.
    View root = inflater.inflate(R.layout.view_challenge_detail_bottom_bar, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeDetailBottomBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_challenge;
      TextView btnChallenge = rootView.findViewById(id);
      if (btnChallenge == null) {
        break missingId;
      }

      // btn_posts and tv_posts_num come from com.baidu.yoopu.R while the other ids use
      // com.baidu.upup.R; each must match the id on the matching view in the inflated layout, or
      // that lookup returns null and bind throws.
      id = com.baidu.yoopu.R.id.btn_posts;
      LinearLayout btnPosts = rootView.findViewById(id);
      if (btnPosts == null) {
        break missingId;
      }

      id = R.id.fl_join_challenge;
      FrameLayout flJoinChallenge = rootView.findViewById(id);
      if (flJoinChallenge == null) {
        break missingId;
      }

      id = R.id.lav_join_challenge;
      LottieAnimationView lavJoinChallenge = rootView.findViewById(id);
      if (lavJoinChallenge == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_posts_num;
      TextView tvPostsNum = rootView.findViewById(id);
      if (tvPostsNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new ViewChallengeDetailBottomBarBinding((LinearLayout) rootView, btnCancel,
          btnChallenge, btnPosts, flJoinChallenge, lavJoinChallenge, tvPostsNum);
    }
    // Names the first missing id in lookup order; for example, if btn_challenge is absent, the
    // message reports it even when later views are also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
