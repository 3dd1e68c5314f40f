/*
 * Binds the image-crop screen layout, rooted in a RelativeLayout, to typed fields for its top bar,
 * crop view, image strip and style controls. The inflate methods create the root and pass it to
 * bind. bind looks up nine required views in order and either builds the instance or throws,
 * naming the first id not found. Fields are final and set once, and getRoot returns the view given
 * to bind.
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

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.hatch.baseui.HorizontalRecyclerView;
import com.baidu.upup.ui.publisher.crop.CropImageView;
import com.baidu.yoopu.R;

public final class ActivityCropImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HAImageView backIc;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final HAImageView editComplete;

  @NonNull
  public final HorizontalRecyclerView editPicsRv;

  @NonNull
  public final LinearLayout picStyleBtn;

  @NonNull
  public final HAImageView picStyleIc;

  @NonNull
  public final TextView picStyleTv;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView topBarTv;

  /**
   * Private, so every instance comes from bind after all nine lookups have returned non-null
   * views.
   */
  private ActivityCropImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HAImageView backIc, @NonNull CropImageView cropView,
      @NonNull HAImageView editComplete, @NonNull HorizontalRecyclerView editPicsRv,
      @NonNull LinearLayout picStyleBtn, @NonNull HAImageView picStyleIc,
      @NonNull TextView picStyleTv, @NonNull RelativeLayout topBar, @NonNull TextView topBarTv) {
    this.rootView = rootView;
    this.backIc = backIc;
    this.cropView = cropView;
    this.editComplete = editComplete;
    this.editPicsRv = editPicsRv;
    this.picStyleBtn = picStyleBtn;
    this.picStyleIc = picStyleIc;
    this.picStyleTv = picStyleTv;
    this.topBar = topBar;
    this.topBarTv = topBarTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment: the root gets no LayoutParams from the inflater until some
   * container adds it.
   */
  @NonNull
  public static ActivityCropImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only to build LayoutParams, with attachToRoot false so the inflated root, not
   * the parent, comes back. When attachToParent is true the parent must be non-null for addView.
   */
  @NonNull
  public static ActivityCropImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.baidu.upup.R.layout.activity_crop_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is back_ic, crop_view, edit_complete, edit_pics_rv, pic_style_btn, pic_style_ic,
   * pic_style_tv, top_bar, top_bar_tv. Example: if back_ic is found but crop_view is missing, the
   * break leaves id as crop_view's id and the message names it.
   */
  @NonNull
  public static ActivityCropImageLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_ic;
      HAImageView backIc = rootView.findViewById(id);
      if (backIc == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropImageView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.edit_complete;
      HAImageView editComplete = rootView.findViewById(id);
      if (editComplete == null) {
        break missingId;
      }

      id = R.id.edit_pics_rv;
      HorizontalRecyclerView editPicsRv = rootView.findViewById(id);
      if (editPicsRv == null) {
        break missingId;
      }

      id = R.id.pic_style_btn;
      LinearLayout picStyleBtn = rootView.findViewById(id);
      if (picStyleBtn == null) {
        break missingId;
      }

      // This id is read from a different R class than its neighbours. findViewById only compares
      // int values, so the lookup works the same way.
      id = com.baidu.upup.R.id.pic_style_ic;
      HAImageView picStyleIc = rootView.findViewById(id);
      if (picStyleIc == null) {
        break missingId;
      }

      id = R.id.pic_style_tv;
      TextView picStyleTv = rootView.findViewById(id);
      if (picStyleTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_tv;
      TextView topBarTv = rootView.findViewById(id);
      if (topBarTv == null) {
        break missingId;
      }

      // Root is cast to RelativeLayout only after all lookups pass, so a root of another type
      // throws ClassCastException here.
      return new ActivityCropImageLayoutBinding((RelativeLayout) rootView, backIc, cropView,
          editComplete, editPicsRv, picStyleBtn, picStyleIc, picStyleTv, topBar, topBarTv);
    }
    // The thrown message carries the resource name of the single id that failed, never a list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
