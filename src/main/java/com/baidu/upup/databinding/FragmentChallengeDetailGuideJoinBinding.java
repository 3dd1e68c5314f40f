/*
 * Inflates or wraps the guide-join layout and keeps typed references to its root and background
 * image. Both inflate overloads end in bind, which casts the root and then looks up the one
 * required child by id. bind throws, naming that id, if the child is absent.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class FragmentChallengeDetailGuideJoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivBg;

  private FragmentChallengeDetailGuideJoinBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGuide, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeDetailGuideJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeDetailGuideJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the new root, which bind needs, while
    // a non-null parent still provides layout params.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_challenge_detail_guide_join, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDetailGuideJoinBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws a cast error
      // before iv_bg is checked.
      FrameLayout flGuide = (FrameLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      return new FragmentChallengeDetailGuideJoinBinding((FrameLayout) rootView, flGuide, ivBg);
    }
    // Only iv_bg can have been missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
