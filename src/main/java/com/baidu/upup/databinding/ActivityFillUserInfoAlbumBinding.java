/*
 * Binds the album step of the user-info flow, whose root is a LinearLayout, to typed fields for a
 * content container and a title bar. bind checks two ids and throws naming the first one missing.
 * The root is exposed twice, through getRoot and through the public rootView field.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.upup.R;

public final class ActivityFillUserInfoAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout content;

  /**
   * Same object as the private root field: bind passes the one cast root for both arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityFillUserInfoAlbumBinding(@NonNull LinearLayout root, @NonNull FrameLayout content,
      @NonNull LinearLayout rootView, @NonNull TitleBarView titleBar) {
    this.root = root;
    this.content = content;
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFillUserInfoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind gets the inflated root, not the parent. A true attachToParent
   * needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityFillUserInfoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fill_user_info_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillUserInfoAlbumBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Cast after the content lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only once content has been found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both content and title_bar were found.
      return new ActivityFillUserInfoAlbumBinding((LinearLayout) rootView, content, rootView_,
          titleBar);
    }
    // Resolves the failed id, content or title_bar, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
