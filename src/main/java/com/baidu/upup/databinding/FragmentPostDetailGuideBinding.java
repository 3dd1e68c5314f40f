/*
 * Binds the post detail guide layout, a RelativeLayout root holding a nested RelativeLayout and a
 * Lottie animation view. inflate produces the tree and passes it to bind. bind looks up both
 * children by id. It returns the binding only if both exist, and otherwise throws with the
 * resource name of the first id that was missing.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.yoopu.R;

public final class FragmentPostDetailGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final LottieAnimationView viewLottie;

  private FragmentPostDetailGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlGuide, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.rlGuide = rlGuide;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand when asked, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_post_detail_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailGuideBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Lookups run rl_guide first, then view_lottie. When both are absent, only rl_guide is named
    // in the exception.
    missingId: {
      id = R.id.rl_guide;
      RelativeLayout rlGuide = (RelativeLayout) rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = (LottieAnimationView) rootView.findViewById(id);
      if (viewLottie == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; rlGuide is a child
      // found by id, not the root itself.
      return new FragmentPostDetailGuideBinding((RelativeLayout) rootView, rlGuide, viewLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
