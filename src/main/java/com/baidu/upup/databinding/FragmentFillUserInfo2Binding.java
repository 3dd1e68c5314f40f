/*
 * Inflates or wraps the second fill-user-info layout and keeps typed references to its eight
 * required children. Both inflate overloads end in bind. bind looks up each child by id in
 * declaration order and throws at the first one missing, with that id's resource name. A binding
 * that is returned therefore holds no null views. Every id and the layout come from
 * com.baidu.upup.R.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class FragmentFillUserInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final FrameLayout layoutUserBirthday;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvUserBirthday;

  @NonNull
  public final TextView tvUserBirthdayLeft;

  /**
   * Private, so instances exist only once bind has found all eight views.
   */
  private FragmentFillUserInfo2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivFemale,
      @NonNull ImageView ivMale, @NonNull FrameLayout layoutUserBirthday,
      @NonNull TextView tvFemale, @NonNull TextView tvMale, @NonNull TextView tvNextStep,
      @NonNull TextView tvUserBirthday, @NonNull TextView tvUserBirthdayLeft) {
    this.rootView = rootView;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.layoutUserBirthday = layoutUserBirthday;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvNextStep = tvNextStep;
    this.tvUserBirthday = tvUserBirthday;
    this.tvUserBirthdayLeft = tvUserBirthdayLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillUserInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillUserInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the inflater returns the new root, which is what bind searches. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_fill_user_info_2, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here, because addView is invoked
      // on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillUserInfo2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: if both tv_male and tv_user_birthday_left are absent,
      // the break happens at tv_male and only tv_male is reported.
      id = R.id.iv_female;
      ImageView ivFemale = rootView.findViewById(id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = rootView.findViewById(id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.layout_user_birthday;
      FrameLayout layoutUserBirthday = rootView.findViewById(id);
      if (layoutUserBirthday == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = rootView.findViewById(id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = rootView.findViewById(id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_user_birthday;
      TextView tvUserBirthday = rootView.findViewById(id);
      if (tvUserBirthday == null) {
        break missingId;
      }

      id = R.id.tv_user_birthday_left;
      TextView tvUserBirthdayLeft = rootView.findViewById(id);
      if (tvUserBirthdayLeft == null) {
        break missingId;
      }

      // All eight lookups succeeded to get here. The root must be a LinearLayout or this cast
      // throws.
      return new FragmentFillUserInfo2Binding((LinearLayout) rootView, ivFemale, ivMale,
          layoutUserBirthday, tvFemale, tvMale, tvNextStep, tvUserBirthday, tvUserBirthdayLeft);
    }
    // The id assigned just before the failed lookup is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
