/*
 * Binds a playback error overlay whose root is a FrameLayout holding one retry text view. inflate
 * builds the tree and passes it to bind. Only the retry view is looked up; the playErrorView field
 * is the root itself.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ViewFeedVideoPlayerErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPlayErrorRetry;

  /**
   * playErrorView and the value returned by getRoot are one object. There are two names for the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout playErrorView;

  private ViewFeedVideoPlayerErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPlayErrorRetry, @NonNull FrameLayout playErrorView) {
    this.rootView = rootView;
    this.btnPlayErrorRetry = btnPlayErrorRetry;
    this.playErrorView = playErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedVideoPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedVideoPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed_video_player_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedVideoPlayerErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any missing-view exception from bind always names
      // btn_play_error_retry.
      id = R.id.btn_play_error_retry;
      TextView btnPlayErrorRetry = rootView.findViewById(id);
      if (btnPlayErrorRetry == null) {
        break missingId;
      }

      // No lookup is needed for the root. The cast throws ClassCastException if the layout's top
      // element is not a FrameLayout.
      FrameLayout playErrorView = (FrameLayout) rootView;

      return new ViewFeedVideoPlayerErrorBinding((FrameLayout) rootView, btnPlayErrorRetry,
          playErrorView);
    }
    // Reached only when the retry view is absent. id still holds R.id.btn_play_error_retry, and
    // its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
