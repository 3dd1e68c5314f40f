/*
 * Binds activity_publisher_base, a RelativeLayout root with seventeen required child views, among
 * them a FrameLayout container, four ImageViews, a ShadowLayout, several LinearLayouts, four
 * TextViews and a plain View. bind looks the children up one at a time in a fixed order, stops at
 * the first that is missing and throws with its resource name. The root is exposed twice, through
 * getRoot and the public rootView field. Ids resolve through both com.baidu.upup.R and
 * com.baidu.yoopu.R.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;
import com.lihang.ShadowLayout;

public final class ActivityPublisherBaseBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it holds the same RelativeLayout object as the public rootView
   * field, because bind passes the root, cast, for each.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivAlbumMore;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  /**
   * llAlbum is typed as a ShadowLayout from com.lihang, not as a LinearLayout like the other ll
   * fields.
   */
  @NonNull
  public final ShadowLayout llAlbum;

  @NonNull
  public final RelativeLayout llAlbumGroup;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llIndactor;

  @NonNull
  public final LinearLayout llIndactorEmoji;

  @NonNull
  public final LinearLayout llIndactorPhoto;

  @NonNull
  public final LinearLayout llIndactorVideo;

  /**
   * Public alias for the root, so binding.rootView and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAlbumCancel;

  @NonNull
  public final TextView tvAlbumConfirm;

  @NonNull
  public final TextView tvAlbumGroup;

  @NonNull
  public final TextView tvEmoji;

  /**
   * Held as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View viewContainerMask;

  /**
   * The parameter order must match the argument list in bind: many neighbouring parameters share a
   * type, so swapping two of them would still compile and silently misassign the views.
   */
  private ActivityPublisherBaseBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout container, @NonNull ImageView ivAlbumMore, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivVideo, @NonNull ShadowLayout llAlbum,
      @NonNull RelativeLayout llAlbumGroup, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llIndactor, @NonNull LinearLayout llIndactorEmoji,
      @NonNull LinearLayout llIndactorPhoto, @NonNull LinearLayout llIndactorVideo,
      @NonNull RelativeLayout rootView, @NonNull TextView tvAlbumCancel,
      @NonNull TextView tvAlbumConfirm, @NonNull TextView tvAlbumGroup, @NonNull TextView tvEmoji,
      @NonNull View viewContainerMask) {
    this.rootView_ = rootView_;
    this.container = container;
    this.ivAlbumMore = ivAlbumMore;
    this.ivEmoji = ivEmoji;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.llAlbum = llAlbum;
    this.llAlbumGroup = llAlbumGroup;
    this.llContent = llContent;
    this.llIndactor = llIndactor;
    this.llIndactorEmoji = llIndactorEmoji;
    this.llIndactorPhoto = llIndactorPhoto;
    this.llIndactorVideo = llIndactorVideo;
    this.rootView = rootView;
    this.tvAlbumCancel = tvAlbumCancel;
    this.tvAlbumConfirm = tvAlbumConfirm;
    this.tvAlbumGroup = tvAlbumGroup;
    this.tvEmoji = tvEmoji;
    this.viewContainerMask = viewContainerMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPublisherBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublisherBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts to
    // RelativeLayout; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_publisher_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublisherBaseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was
    // missing. For example, if container and iv_album_more resolve but iv_emoji does not, the
    // exception names iv_emoji and no later view is searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // From here most ids resolve through com.baidu.yoopu.R; only container, iv_photo and
      // iv_video use the imported com.baidu.upup.R.
      id = com.baidu.yoopu.R.id.iv_album_more;
      ImageView ivAlbumMore = rootView.findViewById(id);
      if (ivAlbumMore == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.iv_emoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_album;
      ShadowLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_album_group;
      RelativeLayout llAlbumGroup = rootView.findViewById(id);
      if (llAlbumGroup == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_indactor;
      LinearLayout llIndactor = rootView.findViewById(id);
      if (llIndactor == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_indactor_emoji;
      LinearLayout llIndactorEmoji = rootView.findViewById(id);
      if (llIndactorEmoji == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_indactor_photo;
      LinearLayout llIndactorPhoto = rootView.findViewById(id);
      if (llIndactorPhoto == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_indactor_video;
      LinearLayout llIndactorVideo = rootView.findViewById(id);
      if (llIndactorVideo == null) {
        break missingId;
      }

      // The root is not looked up by id but cast here for the public rootView field, and the cast
      // leaves id unchanged. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, not the missing-view exception.
      RelativeLayout rootViewLayout = (RelativeLayout) rootView;

      id = com.baidu.yoopu.R.id.tv_album_cancel;
      TextView tvAlbumCancel = rootView.findViewById(id);
      if (tvAlbumCancel == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_album_confirm;
      TextView tvAlbumConfirm = rootView.findViewById(id);
      if (tvAlbumConfirm == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_album_group;
      TextView tvAlbumGroup = rootView.findViewById(id);
      if (tvAlbumGroup == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_emoji;
      TextView tvEmoji = rootView.findViewById(id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.view_container_mask;
      View viewContainerMask = rootView.findViewById(id);
      if (viewContainerMask == null) {
        break missingId;
      }

      // The root is cast again for rootView_, so both root fields reference the same object.
      return new ActivityPublisherBaseBinding((RelativeLayout) rootView, container, ivAlbumMore,
          ivEmoji, ivPhoto, ivVideo, llAlbum, llAlbumGroup, llContent, llIndactor, llIndactorEmoji,
          llIndactorPhoto, llIndactorVideo, rootViewLayout, tvAlbumCancel, tvAlbumConfirm,
          tvAlbumGroup, tvEmoji, viewContainerMask);
    }
    // The message names the first missing view only; any later views that are also missing go
    // unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
