/*
 * Binds the post-choice dialog, whose ShadowLayout root holds three ImageViews and two
 * LinearLayouts. The inflate overloads feed the inflated layout to bind. Bind looks up the five
 * children in order and builds the binding only when all of them are found. The root is stored
 * twice: privately for getRoot and publicly as rootView.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;
import com.lihang.ShadowLayout;

public final class DialogPostChooseBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView_;

  @NonNull
  public final ImageView ivChallenge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final ShadowLayout rootView;

  private DialogPostChooseBinding(@NonNull ShadowLayout rootView_, @NonNull ImageView ivChallenge,
      @NonNull ImageView ivClose, @NonNull ImageView ivMoment, @NonNull LinearLayout llIcon,
      @NonNull LinearLayout llName, @NonNull ShadowLayout rootView) {
    this.rootView_ = rootView_;
    this.ivChallenge = ivChallenge;
    this.ivClose = ivClose;
    this.ivMoment = ivMoment;
    this.llIcon = llIcon;
    this.llName = llName;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogPostChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Passing true would make inflate return the parent,
    // which bind would then search.
    View root = inflater.inflate(com.baidu.upup.R.layout.dialog_post_choose, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostChooseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // The three image IDs come from the imported com.baidu.yoopu.R.
      id = R.id.iv_challenge;
      ImageView ivChallenge = rootView.findViewById(id);
      if (ivChallenge == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_moment;
      ImageView ivMoment = rootView.findViewById(id);
      if (ivMoment == null) {
        break missingId;
      }

      // The two LinearLayout IDs are taken from com.baidu.upup.R, named in full.
      id = com.baidu.upup.R.id.ll_icon;
      LinearLayout llIcon = rootView.findViewById(id);
      if (llIcon == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      // This cast follows all five lookups, so missing children are reported before a wrong root
      // type.
      ShadowLayout root = (ShadowLayout) rootView;

      // The first argument fills rootView_ and the last fills the public rootView. Both are the
      // same view.
      return new DialogPostChooseBinding((ShadowLayout) rootView, ivChallenge, ivClose, ivMoment,
          llIcon, llName, root);
    }
    // For example, if ll_name is missing, id is still that ID and its resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
