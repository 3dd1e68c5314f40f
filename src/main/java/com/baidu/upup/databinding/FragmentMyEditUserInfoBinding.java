/*
 * Wraps the views of the user-info editing layout in one object, so callers use typed references
 * instead of repeated lookups. Both inflate methods end in bind, and callers may also pass an
 * already inflated root to bind. bind finds each required child by id, and the private constructor
 * only stores what bind found. A missing child makes bind throw rather than return a partly filled
 * binding.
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

import com.baidu.hatch.baseui.RoundCornerView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;
import com.lihang.ShadowLayout;

/**
 * Every reference is final and set once at construction, and nothing is looked up again later, so
 * a view swapped into the hierarchy after binding is not seen through these fields.
 */
public final class FragmentMyEditUserInfoBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, while the children are public final fields;
   * bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetImgView ivUser;

  @NonNull
  public final RelativeLayout layoutBirthday;

  @NonNull
  public final RelativeLayout layoutGender;

  @NonNull
  public final RelativeLayout layoutNickName;

  @NonNull
  public final RelativeLayout layoutSign;

  @NonNull
  public final ShadowLayout layoutUserHeader;

  @NonNull
  public final RoundCornerView rcId;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameTip;

  @NonNull
  public final TextView tvNickNameTitle;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * views is null.
   */
  private FragmentMyEditUserInfoBinding(@NonNull LinearLayout rootView, @NonNull NetImgView ivUser,
      @NonNull RelativeLayout layoutBirthday, @NonNull RelativeLayout layoutGender,
      @NonNull RelativeLayout layoutNickName, @NonNull RelativeLayout layoutSign,
      @NonNull ShadowLayout layoutUserHeader, @NonNull RoundCornerView rcId,
      @NonNull TextView tvBirthday, @NonNull TextView tvBirthdayTitle, @NonNull TextView tvGender,
      @NonNull TextView tvGenderTitle, @NonNull TextView tvId, @NonNull TextView tvNickName,
      @NonNull TextView tvNickNameTip, @NonNull TextView tvNickNameTitle,
      @NonNull TextView tvSign, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.layoutBirthday = layoutBirthday;
    this.layoutGender = layoutGender;
    this.layoutNickName = layoutNickName;
    this.layoutSign = layoutSign;
    this.layoutUserHeader = layoutUserHeader;
    this.rcId = rcId;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvId = tvId;
    this.tvNickName = tvNickName;
    this.tvNickNameTip = tvNickNameTip;
    this.tvNickNameTitle = tvNickNameTitle;
    this.tvSign = tvSign;
    this.tvSignTitle = tvSignTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from, and the root is attached nowhere.
   */
  @NonNull
  public static FragmentMyEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies LayoutParams for
    // the root, and inflate then returns this layout's own root rather than the parent, which bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_my_edit_user_info, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView fails with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout, since the root is cast to LinearLayout at the end.
   * findViewById searches the root and all its descendants, and a view with a matching id but
   * another type fails its assignment with a ClassCastException.
   */
  @NonNull
  public static FragmentMyEditUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before the lookup, so a break leaves id holding the first missing
    // view's id. Checks run in field order; for example, if both tv_gender and tv_sign are absent,
    // the error names tv_gender.
    missingId: {
      id = R.id.iv_user;
      NetImgView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      RelativeLayout layoutBirthday = rootView.findViewById(id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      RelativeLayout layoutGender = rootView.findViewById(id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_nick_name;
      RelativeLayout layoutNickName = rootView.findViewById(id);
      if (layoutNickName == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      RelativeLayout layoutSign = rootView.findViewById(id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.layout_user_header;
      ShadowLayout layoutUserHeader = rootView.findViewById(id);
      if (layoutUserHeader == null) {
        break missingId;
      }

      id = R.id.rc_id;
      RoundCornerView rcId = rootView.findViewById(id);
      if (rcId == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = rootView.findViewById(id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = rootView.findViewById(id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_tip;
      TextView tvNickNameTip = rootView.findViewById(id);
      if (tvNickNameTip == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_title;
      TextView tvNickNameTitle = rootView.findViewById(id);
      if (tvNickNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentMyEditUserInfoBinding((LinearLayout) rootView, ivUser, layoutBirthday,
          layoutGender, layoutNickName, layoutSign, layoutUserHeader, rcId, tvBirthday,
          tvBirthdayTitle, tvGender, tvGenderTitle, tvId, tvNickName, tvNickNameTip,
          tvNickNameTitle, tvSign, tvSignTitle);
    }
    // Turns the numeric id into its full resource name (package:type/entry), so the exception
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
