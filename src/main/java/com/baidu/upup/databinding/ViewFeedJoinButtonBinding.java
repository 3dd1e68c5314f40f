/*
 * Binds a small join-button layout whose root is a LinearLayout: a divider and two text views.
 * inflate builds the tree and passes it to bind, which can also take an existing tree. Only the
 * divider and the two text views are searched for; llRoot is simply the root itself.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class ViewFeedJoinButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerPost;

  /**
   * llRoot refers to the same object that getRoot returns, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView titleChallenge;

  @NonNull
  public final TextView titleJoin;

  private ViewFeedJoinButtonBinding(@NonNull LinearLayout rootView, @NonNull View dividerPost,
      @NonNull LinearLayout llRoot, @NonNull TextView titleChallenge, @NonNull TextView titleJoin) {
    this.rootView = rootView;
    this.dividerPost = dividerPost;
    this.llRoot = llRoot;
    this.titleChallenge = titleChallenge;
    this.titleJoin = titleJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedJoinButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedJoinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.baidu.upup.R.layout.view_feed_join_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedJoinButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run divider_post, then title_challenge, then title_join. The first one missing is
      // the one named in the exception.
      id = R.id.divider_post;
      View dividerPost = rootView.findViewById(id);
      if (dividerPost == null) {
        break missingId;
      }

      // No lookup happens here, so no break can occur at this step. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.title_challenge;
      TextView titleChallenge = rootView.findViewById(id);
      if (titleChallenge == null) {
        break missingId;
      }

      id = R.id.title_join;
      TextView titleJoin = rootView.findViewById(id);
      if (titleJoin == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. The result is the same instance stored
      // as llRoot.
      return new ViewFeedJoinButtonBinding((LinearLayout) rootView, dividerPost, llRoot,
          titleChallenge, titleJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
