/*
 * Wraps the comment exception layout, whose only bound view is its own top-level FrameLayout.
 * Inflate hands the inflated root to bind, which rejects null, casts it and stores it twice.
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

public final class CommentExcptionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast view for both
   * arguments.
   */
  @NonNull
  public final FrameLayout root;

  private CommentExcptionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentExcptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentExcptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_excption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentExcptionLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null argument up front, so the failure names the parameter rather than appearing
    // as a cast or a later null access.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a root that is not a FrameLayout fails here with a
    // ClassCastException.
    FrameLayout root = (FrameLayout) rootView;

    return new CommentExcptionLayoutBinding((FrameLayout) rootView, root);
  }
}
