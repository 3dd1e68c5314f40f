/*
 * Wraps the video-player loading layout in a typed binding whose root view is itself the loading
 * view. Callers reach the same FeedVideoLoadingView through either getRoot or loadingView. Both
 * inflate overloads end in bind, which checks the view for null and casts it directly without any
 * child lookup.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;
import com.baidu.upup.ui.templates.views.FeedVideoLoadingView;

public final class ViewFeedVideoPlayerLoadingBinding implements ViewBinding {
  @NonNull
  private final FeedVideoLoadingView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one inflated view in for both.
   */
  @NonNull
  public final FeedVideoLoadingView loadingView;

  private ViewFeedVideoPlayerLoadingBinding(@NonNull FeedVideoLoadingView rootView,
      @NonNull FeedVideoLoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FeedVideoLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedVideoPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedVideoPlayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while a non-null parent still lets the inflater build the root's layout params; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.view_feed_video_player_loading, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedVideoPlayerLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view passed to bind that is not a FeedVideoLoadingView throws ClassCastException here.
    FeedVideoLoadingView loadingView = (FeedVideoLoadingView) rootView;

    return new ViewFeedVideoPlayerLoadingBinding((FeedVideoLoadingView) rootView, loadingView);
  }
}
