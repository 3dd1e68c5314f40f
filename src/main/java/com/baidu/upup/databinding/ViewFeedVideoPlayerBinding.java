/*
 * Binds the controls of a feed video player whose root is a FrameLayout. The bound views are two
 * buttons, a seek bar, a cover image, a wrapper frame and two ViewStubs. inflate builds the tree
 * and passes it to bind, which checks seven required ids in field order and throws on the first
 * one that is absent. The stubs are held as ViewStub, so binding only succeeds on a tree where
 * those stubs have not yet been inflated.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.hatch.videoplayer.widget.SeekBarExt;
import com.baidu.yoopu.R;

public final class ViewFeedVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UPImageView btnMute;

  @NonNull
  public final UPImageView btnPlay;

  /**
   * A ViewStub removes itself from the hierarchy once inflated. This reference then no longer
   * points at a view in the tree, and its inflated content is not bound here.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final SeekBarExt fullProgressBar;

  @NonNull
  public final NetImgView ivCover;

  @NonNull
  public final ViewStub loadingStub;

  @NonNull
  public final FrameLayout videoPlayerWrapper;

  private ViewFeedVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull UPImageView btnMute,
      @NonNull UPImageView btnPlay, @NonNull ViewStub errorStub,
      @NonNull SeekBarExt fullProgressBar, @NonNull NetImgView ivCover,
      @NonNull ViewStub loadingStub, @NonNull FrameLayout videoPlayerWrapper) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.btnPlay = btnPlay;
    this.errorStub = errorStub;
    this.fullProgressBar = fullProgressBar;
    this.ivCover = ivCover;
    this.loadingStub = loadingStub;
    this.videoPlayerWrapper = videoPlayerWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. The explicit addView below
    // attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_feed_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is btn_mute, btn_play, error_stub, fullProgressBar, iv_cover, loading_stub,
      // video_player_wrapper. If btn_play and iv_cover were both missing, the message would name
      // btn_play.
      id = R.id.btn_mute;
      UPImageView btnMute = rootView.findViewById(id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_play;
      UPImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      // This lookup finds the stub only while it is still in the tree. Calling bind after the
      // error or loading stub was inflated would break out here and throw.
      id = R.id.error_stub;
      ViewStub errorStub = rootView.findViewById(id);
      if (errorStub == null) {
        break missingId;
      }

      id = R.id.fullProgressBar;
      SeekBarExt fullProgressBar = rootView.findViewById(id);
      if (fullProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetImgView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.loading_stub;
      ViewStub loadingStub = rootView.findViewById(id);
      if (loadingStub == null) {
        break missingId;
      }

      id = R.id.video_player_wrapper;
      FrameLayout videoPlayerWrapper = rootView.findViewById(id);
      if (videoPlayerWrapper == null) {
        break missingId;
      }

      // The root is cast to FrameLayout and throws ClassCastException if it is another type.
      // videoPlayerWrapper is a separate FrameLayout found by id, not the root.
      return new ViewFeedVideoPlayerBinding((FrameLayout) rootView, btnMute, btnPlay, errorStub,
          fullProgressBar, ivCover, loadingStub, videoPlayerWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
