/*
 * Gathers the seven child views of a like item whose root is a RelativeLayout: two image views, a
 * container and four text views. inflate creates the item unattached, adds it to the parent only
 * when asked, and hands it to bind; bind also works on a view the caller already holds. bind tries
 * each id in a fixed order and throws a NullPointerException naming the first view it cannot find.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class MessageLikeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetImgView idAvatar;

  @NonNull
  public final NetImgView ivCover;

  @NonNull
  public final LinearLayout rlResource;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRedDot;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private MessageLikeItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NetImgView idAvatar, @NonNull NetImgView ivCover,
      @NonNull LinearLayout rlResource, @NonNull TextView tvDesc, @NonNull TextView tvRedDot,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.idAvatar = idAvatar;
    this.ivCover = ivCover;
    this.rlResource = rlResource;
    this.tvDesc = tvDesc;
    this.tvRedDot = tvRedDot;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLikeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns the item on its own, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLikeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only lends layout params, and root is the new
    // item.
    View root = inflater.inflate(R.layout.message_like_item_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLikeItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its id is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it always names the view just found
    // missing.
    missingId: {
      id = R.id.id_avatar;
      NetImgView idAvatar = rootView.findViewById(id);
      if (idAvatar == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.iv_cover;
      NetImgView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl_resource;
      LinearLayout rlResource = rootView.findViewById(id);
      if (rlResource == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      TextView tvRedDot = rootView.findViewById(id);
      if (tvRedDot == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with a cast error unless the root is a RelativeLayout, and only after every lookup
      // has succeeded.
      return new MessageLikeItemLayoutBinding((RelativeLayout) rootView, idAvatar, ivCover,
          rlResource, tvDesc, tvRedDot, tvTime, tvTitle);
    }
    // e.g. if id_avatar is absent, the first check breaks at once and id_avatar is named even when
    // other views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
