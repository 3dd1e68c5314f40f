/*
 * Binds one post-challenge list item, a RelativeLayout holding an action text, a network image, a
 * signed marker and three text views. inflate builds the tree and bind resolves the six children
 * in order, failing at the first missing one. The ids are read from three R classes, and
 * findViewById matches plain int values, so each view is found only if the inflated layout carries
 * that same value.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class PostChallengeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final NetImgView ivIcon;

  @NonNull
  public final ImageView ivSigned;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  private PostChallengeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAction,
      @NonNull NetImgView ivIcon, @NonNull ImageView ivSigned, @NonNull TextView tvContent,
      @NonNull TextView tvLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.ivSigned = ivSigned;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller is left to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes the inflater return the item root; attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.post_challenge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostChallengeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view; if iv_signed
    // is absent, the three text views after it are never searched.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      // This id comes from com.baidu.yoopu.R, not the imported R, and matches only if the layout's
      // icon was given the same int.
      id = com.baidu.yoopu.R.id.iv_icon;
      NetImgView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_signed;
      ImageView ivSigned = rootView.findViewById(id);
      if (ivSigned == null) {
        break missingId;
      }

      // Both text ids in this block come from com.baidu.ugc.R.
      id = com.baidu.ugc.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root type fails with
      // ClassCastException.
      return new PostChallengeItemBinding((RelativeLayout) rootView, btnAction, ivIcon, ivSigned,
          tvContent, tvLabel, tvTitle);
    }
    // The name returned by getResourceName is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
