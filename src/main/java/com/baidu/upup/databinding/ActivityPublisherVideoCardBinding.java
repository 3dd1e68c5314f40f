/*
 * Wraps the inflated publisher video card layout, whose root is a RelativeLayout, and holds a
 * typed reference to each of its ten child views so callers avoid repeated lookups. Callers get an
 * instance from inflate, which builds the view tree and hands it to bind, or from bind directly on
 * a view that already holds this layout. bind looks up every child by id in a fixed order and
 * throws on the first one it cannot find. A constructed binding therefore always has all ten
 * fields set, and since they are final they never change afterwards.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.ugc.R;
import com.baidu.ugc.ui.widget.RoundProgressBar;

public final class ActivityPublisherVideoCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; private, so callers reach the root only through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UPImageView btnDel;

  @NonNull
  public final FrameLayout changeCover;

  @NonNull
  public final TextView changeCoverTipText;

  @NonNull
  public final CardView publishCoverLayout;

  @NonNull
  public final TextView uploadError;

  @NonNull
  public final RoundProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadProgressText;

  @NonNull
  public final ImageView videoContainer;

  @NonNull
  public final View videoContainerBg;

  @NonNull
  public final ImageView videoPreview;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityPublisherVideoCardBinding(@NonNull RelativeLayout rootView,
      @NonNull UPImageView btnDel, @NonNull FrameLayout changeCover,
      @NonNull TextView changeCoverTipText, @NonNull CardView publishCoverLayout,
      @NonNull TextView uploadError, @NonNull RoundProgressBar uploadProgressBar,
      @NonNull TextView uploadProgressText, @NonNull ImageView videoContainer,
      @NonNull View videoContainerBg, @NonNull ImageView videoPreview) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.changeCover = changeCover;
    this.changeCoverTipText = changeCoverTipText;
    this.publishCoverLayout = publishCoverLayout;
    this.uploadError = uploadError;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressText = uploadProgressText;
    this.videoContainer = videoContainer;
    this.videoContainerBg = videoContainerBg;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublisherVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublisherVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so a given parent only supplies layout params;
    // attaching is done separately below, and that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_publisher_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublisherVideoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so when a break is taken, id names
      // exactly the view that was missing. For example, if upload_error is absent, the first four
      // lookups succeed and the message names upload_error.
      id = R.id.btn_del;
      UPImageView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.change_cover;
      FrameLayout changeCover = rootView.findViewById(id);
      if (changeCover == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.change_cover_tip_text;
      TextView changeCoverTipText = rootView.findViewById(id);
      if (changeCoverTipText == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.publish_cover_layout;
      CardView publishCoverLayout = rootView.findViewById(id);
      if (publishCoverLayout == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.upload_error;
      TextView uploadError = rootView.findViewById(id);
      if (uploadError == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.upload_progress_bar;
      RoundProgressBar uploadProgressBar = rootView.findViewById(id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.upload_progress_text;
      TextView uploadProgressText = rootView.findViewById(id);
      if (uploadProgressText == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.video_container;
      ImageView videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.video_container_bg;
      View videoContainerBg = rootView.findViewById(id);
      if (videoContainerBg == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.video_preview;
      ImageView videoPreview = rootView.findViewById(id);
      if (videoPreview == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException here
      // even when every child was found.
      return new ActivityPublisherVideoCardBinding((RelativeLayout) rootView, btnDel, changeCover,
          changeCoverTipText, publishCoverLayout, uploadError, uploadProgressBar,
          uploadProgressText, videoContainer, videoContainerBg, videoPreview);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
