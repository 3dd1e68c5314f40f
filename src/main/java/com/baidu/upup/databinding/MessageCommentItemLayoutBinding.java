/*
 * Exposes the avatar, cover, resource container, and four text views of a comment item whose root
 * is a RelativeLayout. inflate builds the item without attaching it, optionally adds it to a
 * parent, and passes it to bind, which callers can also use on an existing view. bind checks the
 * seven ids one after another and stops at the first view it cannot find, reporting that id's
 * resource name in a NullPointerException.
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

public final class MessageCommentItemLayoutBinding implements ViewBinding {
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

  private MessageCommentItemLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static MessageCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the item is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the item is never attached by
    // the inflater itself.
    View root = inflater.inflate(R.layout.message_comment_item_layout, parent, false);
    // Calling with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCommentItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its id is reported below.
    int id;
    // Lookup order sets which id is reported when several views are absent.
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

      // The root must be a RelativeLayout for this cast to succeed; the cast is reached only after
      // all lookups succeed.
      return new MessageCommentItemLayoutBinding((RelativeLayout) rootView, idAvatar, ivCover,
          rlResource, tvDesc, tvRedDot, tvTime, tvTitle);
    }
    // id still holds the last id assigned before the break; e.g. a layout lacking only tv_red_dot
    // produces a message naming tv_red_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
