/*
 * Binds the challenge-title layout, whose root is a FrameLayout, to typed fields for its title
 * input, title bar and tips text. Inflation hands the root to bind, which checks each required id
 * in order and throws naming the first one missing.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.yoopu.R;

public final class ActivityCreateChallengeTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final EditText etTitle;

  /**
   * Same object as rootView_ and getRoot(): bind passes the one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvTips;

  private ActivityCreateChallengeTitleBinding(@NonNull FrameLayout rootView_,
      @NonNull EditText etTitle, @NonNull FrameLayout rootView, @NonNull TitleBarView titleBar,
      @NonNull TextView tvTips) {
    this.rootView_ = rootView_;
    this.etTitle = etTitle;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCreateChallengeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for LayoutParams and attaches by addView, so bind gets the new
   * root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityCreateChallengeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_create_challenge_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups, et_title, title_bar and tv_tips, run in that order. The first null one breaks
   * out with id still set to it, for the error message.
   */
  @NonNull
  public static ActivityCreateChallengeTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      // Cast after the first lookup succeeds, so a root that is not a FrameLayout fails with
      // ClassCastException only once et_title has been found. The cast value becomes the public
      // rootView field.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityCreateChallengeTitleBinding((FrameLayout) rootView, etTitle, root, titleBar,
          tvTips);
    }
    // Converts the failed id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
