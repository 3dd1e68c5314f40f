/*
 * Wraps the join-challenge success toast layout, whose FrameLayout root is the only view the
 * binding exposes. The inflate overloads build the tree and call bind, which rejects a null view
 * and casts the root.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ViewJoinChallengeSuccessToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewJoinChallengeSuccessToastBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJoinChallengeSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJoinChallengeSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the FrameLayout root; attaching, if asked, is
    // done next.
    View root = inflater.inflate(R.layout.view_join_challenge_success_toast, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJoinChallengeSuccessToastBinding bind(@NonNull View rootView) {
    // Null input fails immediately with a message naming the parameter rather than failing later
    // in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ViewJoinChallengeSuccessToastBinding((FrameLayout) rootView);
  }
}
