/*
 * Inflates or wraps the first fill-user-info layout and keeps typed references to its ten required
 * children. Both inflate overloads end in bind. bind looks up each child by id in declaration
 * order and stops at the first absent one. It then throws with that id's resource name, so a
 * returned binding never holds a null view. Most ids come from com.baidu.upup.R, the same class
 * that supplies the layout. tv_title is the exception, taken from com.baidu.ugc.R.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class FragmentFillUserInfo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserNickName;

  @NonNull
  public final NetImgView ivUserHead;

  @NonNull
  public final ImageView ivUserHeadBg;

  @NonNull
  public final ImageView ivUserHeadReplace;

  @NonNull
  public final FrameLayout layoutUserHead;

  @NonNull
  public final FrameLayout layoutUserRandomName;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNickName;

  /**
   * Private, so bind is the only way to construct this after checking every view.
   */
  private FragmentFillUserInfo1Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etUserNickName, @NonNull NetImgView ivUserHead,
      @NonNull ImageView ivUserHeadBg, @NonNull ImageView ivUserHeadReplace,
      @NonNull FrameLayout layoutUserHead, @NonNull FrameLayout layoutUserRandomName,
      @NonNull RelativeLayout rlName, @NonNull TextView tvNextStep, @NonNull TextView tvTitle,
      @NonNull TextView tvUserNickName) {
    this.rootView = rootView;
    this.etUserNickName = etUserNickName;
    this.ivUserHead = ivUserHead;
    this.ivUserHeadBg = ivUserHeadBg;
    this.ivUserHeadReplace = ivUserHeadReplace;
    this.layoutUserHead = layoutUserHead;
    this.layoutUserRandomName = layoutUserRandomName;
    this.rlName = rlName;
    this.tvNextStep = tvNextStep;
    this.tvTitle = tvTitle;
    this.tvUserNickName = tvUserNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillUserInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is not attached and the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillUserInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the inflater returns the new root rather than the parent. bind
    // then searches that root, and a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_fill_user_info_1, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillUserInfo1Binding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      // The checks run in this fixed order and id is reassigned before each one. If both
      // iv_user_head_bg and tv_title are absent, the break happens at iv_user_head_bg and only
      // that id is named.
      id = R.id.et_user_nick_name;
      EditText etUserNickName = rootView.findViewById(id);
      if (etUserNickName == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      NetImgView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_user_head_bg;
      ImageView ivUserHeadBg = rootView.findViewById(id);
      if (ivUserHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_user_head_replace;
      ImageView ivUserHeadReplace = rootView.findViewById(id);
      if (ivUserHeadReplace == null) {
        break missingId;
      }

      id = R.id.layout_user_head;
      FrameLayout layoutUserHead = rootView.findViewById(id);
      if (layoutUserHead == null) {
        break missingId;
      }

      id = R.id.layout_user_random_name;
      FrameLayout layoutUserRandomName = rootView.findViewById(id);
      if (layoutUserRandomName == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      // Unlike every other id in this method, tv_title is taken from com.baidu.ugc.R.
      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_nick_name;
      TextView tvUserNickName = rootView.findViewById(id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The root must be a LinearLayout or
      // this cast throws.
      return new FragmentFillUserInfo1Binding((LinearLayout) rootView, etUserNickName, ivUserHead,
          ivUserHeadBg, ivUserHeadReplace, layoutUserHead, layoutUserRandomName, rlName,
          tvNextStep, tvTitle, tvUserNickName);
    }
    // id still holds the id that was just tried, so the exception names exactly the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
