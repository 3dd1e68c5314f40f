/*
 * Binds the video detail player controller layout, exposing twenty-one views under a FrameLayout
 * root: the bottom bar with its seek bar, time labels and fullscreen, mute, play and speed
 * buttons; the cover image; the loading overlay and animation; the seek tip labels; the back
 * button; the network error, replay and retry views; and the top and middle progress views.
 * Inflate builds the tree and hands its root to bind. Bind looks up each view in a fixed order and
 * throws on the first one it cannot find. Resource ids come from two R classes, so each reference
 * only resolves through the package it names.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hatch.baseui.UPImageView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.hatch.videoplayer.widget.SeekBarExt;
import com.baidu.upup.ui.video.VideoDetailMiddleProgressView;
import com.baidu.upup.ui.video.VideoDetailTopProgressView;
import com.baidu.yoopu.R;

/**
 * Unlike the other comment bindings in this package, this class imports com.baidu.yoopu.R, so an
 * unqualified R below refers to that class.
 */
public final class ControllerVideoDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final SeekBarExt fullProgressBar;

  @NonNull
  public final NetImgView imageCover;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final LinearLayout seekTipsTime;

  @NonNull
  public final TextView tipsTargetTime;

  @NonNull
  public final TextView tipsTotalTime;

  @NonNull
  public final TextView videoCurrentTime;

  @NonNull
  public final ImageView videoDetailBack;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final VideoDetailMiddleProgressView videoMiddleProgressView;

  @NonNull
  public final LinearLayout videoNetworkError;

  @NonNull
  public final UPImageView videoPlayBtn;

  @NonNull
  public final LinearLayout videoReplay;

  @NonNull
  public final LinearLayout videoRetryBtn;

  @NonNull
  public final SeekBarExt videoSeekBar;

  @NonNull
  public final UPImageView videoSpeedBtn;

  @NonNull
  public final VideoDetailTopProgressView videoTopProgressView;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all
   * twenty-one lookups succeed.
   */
  private ControllerVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView btnFullscreen,
      @NonNull ImageView btnMute, @NonNull SeekBarExt fullProgressBar,
      @NonNull NetImgView imageCover, @NonNull FrameLayout loadingLayout,
      @NonNull LottieAnimationView loadingView, @NonNull LinearLayout seekTipsTime,
      @NonNull TextView tipsTargetTime, @NonNull TextView tipsTotalTime,
      @NonNull TextView videoCurrentTime, @NonNull ImageView videoDetailBack,
      @NonNull TextView videoDuration,
      @NonNull VideoDetailMiddleProgressView videoMiddleProgressView,
      @NonNull LinearLayout videoNetworkError, @NonNull UPImageView videoPlayBtn,
      @NonNull LinearLayout videoReplay, @NonNull LinearLayout videoRetryBtn,
      @NonNull SeekBarExt videoSeekBar, @NonNull UPImageView videoSpeedBtn,
      @NonNull VideoDetailTopProgressView videoTopProgressView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnFullscreen = btnFullscreen;
    this.btnMute = btnMute;
    this.fullProgressBar = fullProgressBar;
    this.imageCover = imageCover;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.seekTipsTime = seekTipsTime;
    this.tipsTargetTime = tipsTargetTime;
    this.tipsTotalTime = tipsTotalTime;
    this.videoCurrentTime = videoCurrentTime;
    this.videoDetailBack = videoDetailBack;
    this.videoDuration = videoDuration;
    this.videoMiddleProgressView = videoMiddleProgressView;
    this.videoNetworkError = videoNetworkError;
    this.videoPlayBtn = videoPlayBtn;
    this.videoReplay = videoReplay;
    this.videoRetryBtn = videoRetryBtn;
    this.videoSeekBar = videoSeekBar;
    this.videoSpeedBtn = videoSpeedBtn;
    this.videoTopProgressView = videoTopProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from com.baidu.upup.R, written out in full because the imported R is a
    // different class. The parent, when given, supplies layout params only; attaching is done by
    // the addView call below.
    View root = inflater.inflate(com.baidu.upup.R.layout.controller_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root whose subtree contains every one of the twenty-one ids; findViewById searches
   * descendants at any depth, so views nested in the bottom bar or overlays are found from the
   * root.
   */
  @NonNull
  public static ControllerVideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if video_duration is missing, the twelve earlier lookups pass, and the
    // break exits with id set to the video_duration value from the imported R.
    missingId: {
      // Unqualified R here is the imported com.baidu.yoopu.R, so this id and the other unqualified
      // ones are resolved through that class.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageView btnFullscreen = rootView.findViewById(id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageView btnMute = rootView.findViewById(id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.fullProgressBar;
      SeekBarExt fullProgressBar = rootView.findViewById(id);
      if (fullProgressBar == null) {
        break missingId;
      }

      id = R.id.image_cover;
      NetImgView imageCover = rootView.findViewById(id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // These three tip ids are written with com.baidu.upup.R, the same class the layout comes
      // from, while the lookups before and after use the imported R.
      id = com.baidu.upup.R.id.seek_tips_time;
      LinearLayout seekTipsTime = rootView.findViewById(id);
      if (seekTipsTime == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.tips_target_time;
      TextView tipsTargetTime = rootView.findViewById(id);
      if (tipsTargetTime == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.tips_total_time;
      TextView tipsTotalTime = rootView.findViewById(id);
      if (tipsTotalTime == null) {
        break missingId;
      }

      // Back to the imported R for the remaining lookups, from the current time label through the
      // top progress view.
      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      id = R.id.video_detail_back;
      ImageView videoDetailBack = rootView.findViewById(id);
      if (videoDetailBack == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_middle_progress_view;
      VideoDetailMiddleProgressView videoMiddleProgressView = rootView.findViewById(id);
      if (videoMiddleProgressView == null) {
        break missingId;
      }

      id = R.id.video_network_error;
      LinearLayout videoNetworkError = rootView.findViewById(id);
      if (videoNetworkError == null) {
        break missingId;
      }

      id = R.id.video_play_btn;
      UPImageView videoPlayBtn = rootView.findViewById(id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      id = R.id.video_replay;
      LinearLayout videoReplay = rootView.findViewById(id);
      if (videoReplay == null) {
        break missingId;
      }

      id = R.id.video_retry_btn;
      LinearLayout videoRetryBtn = rootView.findViewById(id);
      if (videoRetryBtn == null) {
        break missingId;
      }

      id = R.id.video_seekBar;
      SeekBarExt videoSeekBar = rootView.findViewById(id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.video_speed_btn;
      UPImageView videoSpeedBtn = rootView.findViewById(id);
      if (videoSpeedBtn == null) {
        break missingId;
      }

      id = R.id.video_top_progress_view;
      VideoDetailTopProgressView videoTopProgressView = rootView.findViewById(id);
      if (videoTopProgressView == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout; the argument order must
      // match the constructor's parameters, since several share a type and a swap would still
      // compile.
      return new ControllerVideoDetailBinding((FrameLayout) rootView, bottomBar, btnFullscreen,
          btnMute, fullProgressBar, imageCover, loadingLayout, loadingView, seekTipsTime,
          tipsTargetTime, tipsTotalTime, videoCurrentTime, videoDetailBack, videoDuration,
          videoMiddleProgressView, videoNetworkError, videoPlayBtn, videoReplay, videoRetryBtn,
          videoSeekBar, videoSpeedBtn, videoTopProgressView);
    }
    // Reached only through a break. The stored id becomes its full resource name, package
    // included, so the message shows which R class the missing id belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
