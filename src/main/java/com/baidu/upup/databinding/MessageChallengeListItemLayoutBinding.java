/*
 * Holds the seven child views of a challenge list item whose root is a RelativeLayout, each as a
 * public final field. Both inflate methods create the item and hand it to bind, and bind can also
 * be called on a view the caller already has. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so an instance exists only
 * when every view is present.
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
import com.baidu.yoopu.R;

public final class MessageChallengeListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetImgView ivAvatar;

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

  private MessageChallengeListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NetImgView ivAvatar, @NonNull NetImgView ivCover,
      @NonNull LinearLayout rlResource, @NonNull TextView tvDesc, @NonNull TextView tvRedDot,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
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
  public static MessageChallengeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChallengeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // left to addView below, and root stays the item itself rather than the parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.message_challenge_list_item_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChallengeListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its id is reported below.
    int id;
    // Every lookup sets id before calling findViewById, so a break always leaves id on the view
    // that was missing.
    missingId: {
      id = R.id.iv_avatar;
      NetImgView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      NetImgView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.rl_resource;
      LinearLayout rlResource = rootView.findViewById(id);
      if (rlResource == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.tv_red_dot;
      TextView tvRedDot = rootView.findViewById(id);
      if (tvRedDot == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type fails here,
      // after all seven lookups have passed.
      return new MessageChallengeListItemLayoutBinding((RelativeLayout) rootView, ivAvatar,
          ivCover, rlResource, tvDesc, tvRedDot, tvTime, tvTitle);
    }
    // Reached only through a break; e.g. if both tv_desc and tv_title are absent, tv_desc is
    // checked first and is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
