/*
 * Gives typed access to a person header laid out in a RelativeLayout. The header holds a follow
 * status view, a certified avatar, and name and join-days text views. inflate creates the layout
 * and calls bind. bind looks the four children up by ID in order and throws a NullPointerException
 * naming the first missing one. Only then does it construct the binding.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.templates.views.FollowStatusView;
import com.baidu.upup.ui.view.CertifiedAvatarView;
import com.baidu.yoopu.R;

public final class ViewRecordHeaderPersonTempBinding implements ViewBinding {
  /**
   * The RelativeLayout returned by getRoot, which the four public views sit beneath.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FollowStatusView followButton;

  @NonNull
  public final CertifiedAvatarView userAvatar;

  @NonNull
  public final TextView userJoinDays;

  @NonNull
  public final TextView userName;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ViewRecordHeaderPersonTempBinding(@NonNull RelativeLayout rootView,
      @NonNull FollowStatusView followButton, @NonNull CertifiedAvatarView userAvatar,
      @NonNull TextView userJoinDays, @NonNull TextView userName) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.userAvatar = userAvatar;
    this.userJoinDays = userJoinDays;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordHeaderPersonTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordHeaderPersonTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only, and the addView below performs the attach;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_record_header_person_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordHeaderPersonTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so the break carries the failing one out. For
    // example, if follow_button resolves but user_avatar does not, the message names user_avatar,
    // and user_join_days and user_name are not searched.
    missingId: {
      id = R.id.follow_button;
      FollowStatusView followButton = rootView.findViewById(R.id.follow_button);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CertifiedAvatarView userAvatar = rootView.findViewById(R.id.user_avatar);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_join_days;
      TextView userJoinDays = rootView.findViewById(R.id.user_join_days);
      if (userJoinDays == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new ViewRecordHeaderPersonTempBinding((RelativeLayout) rootView, followButton,
          userAvatar, userJoinDays, userName);
    }
    // Converts the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
