/*
 * Gives typed access to the activity_post_challenge_list layout: bind finds a FrameLayout with ID
 * content and a title bar. It exposes the RelativeLayout root twice, as the private rootLayout
 * behind getRoot and as the public rootView field.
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
import com.baidu.upup.R;

public final class ActivityPostChallengeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as rootLayout; it is the cast root, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityPostChallengeListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout content, @NonNull RelativeLayout rootView,
      @NonNull TitleBarView titleBar) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPostChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_post_challenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostChallengeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Cast between the two lookups, so a wrong root type throws ClassCastException only after
      // content was found, and before the title bar is checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPostChallengeListBinding((RelativeLayout) rootView, content, rootView1,
          titleBar);
    }
    // Reached only after a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
