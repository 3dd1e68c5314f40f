/*
 * Wraps the personal-record title bar layout so callers reach its back and more buttons, follow
 * control, avatar, user-info row and two text views through typed fields instead of repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind, which
 * resolves each child by id in a fixed order and stops at the first one absent. The finished
 * binding holds only final references, so one instance stays tied to the single tree it was built
 * from.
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

public final class PersonalRecordTitleBarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBlackBack;

  @NonNull
  public final ImageView btnBlackMore;

  @NonNull
  public final FollowStatusView btnFollow;

  @NonNull
  public final CertifiedAvatarView ivAvatar;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvJoinDays;

  @NonNull
  public final TextView tvUserName;

  private PersonalRecordTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBlackBack, @NonNull ImageView btnBlackMore,
      @NonNull FollowStatusView btnFollow, @NonNull CertifiedAvatarView ivAvatar,
      @NonNull LinearLayout llUserInfo, @NonNull TextView tvJoinDays,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnBlackBack = btnBlackBack;
    this.btnBlackMore = btnBlackMore;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.tvJoinDays = tvJoinDays;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalRecordTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalRecordTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so it returns the layout root rather than the parent,
    // while a non-null parent still supplies layout params; attaching is done by hand below and
    // then needs a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.personal_record_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalRecordTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view; if
    // btnFollow is absent, the search stops there and ivAvatar, llUserInfo and the text views are
    // never looked up.
    missingId: {
      id = R.id.btnBlackBack;
      ImageView btnBlackBack = rootView.findViewById(id);
      if (btnBlackBack == null) {
        break missingId;
      }

      id = R.id.btnBlackMore;
      ImageView btnBlackMore = rootView.findViewById(id);
      if (btnBlackMore == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      FollowStatusView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CertifiedAvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tvJoinDays;
      TextView tvJoinDays = rootView.findViewById(id);
      if (tvJoinDays == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new PersonalRecordTitleBarBinding((LinearLayout) rootView, btnBlackBack, btnBlackMore,
          btnFollow, ivAvatar, llUserInfo, tvJoinDays, tvUserName);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/tvJoinDays when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
