/*
 * Binds the five views of an author bar whose root is a LinearLayout into one object with final
 * fields. The inflate overloads create the tree and hand it to bind, which can also be used on a
 * tree inflated elsewhere. bind checks the required ids in a fixed order and throws on the first
 * one it cannot find, so an instance only exists when all five views were present.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.templates.views.FollowStatusView;
import com.baidu.upup.ui.view.CertifiedAvatarView;
import com.baidu.yoopu.R;

public final class ViewDetailAuthorBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowStatusView btnFollow;

  @NonNull
  public final ImageView ivPublisherTag;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final CertifiedAvatarView userAvatar;

  @NonNull
  public final TextView userName;

  private ViewDetailAuthorBarBinding(@NonNull LinearLayout rootView,
      @NonNull FollowStatusView btnFollow, @NonNull ImageView ivPublisherTag,
      @NonNull TextView updateInfo, @NonNull CertifiedAvatarView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivPublisherTag = ivPublisherTag;
    this.updateInfo = updateInfo;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAuthorBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailAuthorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Only the explicit addView attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_detail_author_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAuthorBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_follow, iv_publisher_tag, update_info, user_avatar, user_name. If both
    // update_info and user_name are missing, the message names update_info, because that id is
    // reached first. Each lookup is also a generic cast, so a view of the wrong class under a
    // matching id throws ClassCastException here rather than later.
    missingId: {
      id = R.id.btn_follow;
      FollowStatusView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_publisher_tag;
      ImageView ivPublisherTag = rootView.findViewById(id);
      if (ivPublisherTag == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = rootView.findViewById(id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CertifiedAvatarView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // some other type.
      return new ViewDetailAuthorBarBinding((LinearLayout) rootView, btnFollow, ivPublisherTag,
          updateInfo, userAvatar, userName);
    }
    // getResourceName turns the int id back into its qualified resource name for the message. It
    // throws Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
