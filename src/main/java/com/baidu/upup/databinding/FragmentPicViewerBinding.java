/*
 * Binds the picture viewer layout, whose root is a DragExitLayout, to typed fields for the pager,
 * the background, the bottom caption area and the download icon. Both inflate methods end in bind,
 * which finds each required child by id and throws a NullPointerException naming the first missing
 * one. exitLayout is the root itself rather than a looked-up child, so getRoot and exitLayout
 * return the same object.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.baidu.upup.R;
import com.baidu.upup.ui.atlas.immersive.DragExitLayout;

public final class FragmentPicViewerBinding implements ViewBinding {
  @NonNull
  private final DragExitLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView bottomDes;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final DragExitLayout exitLayout;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ViewPager picViewpager;

  private FragmentPicViewerBinding(@NonNull DragExitLayout rootView, @NonNull View bgView,
      @NonNull TextView bottomDes, @NonNull RelativeLayout bottomLayout,
      @NonNull FrameLayout contentContainer, @NonNull DragExitLayout exitLayout,
      @NonNull ImageView imageDownload, @NonNull ViewPager picViewpager) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomDes = bottomDes;
    this.bottomLayout = bottomLayout;
    this.contentContainer = contentContainer;
    this.exitLayout = exitLayout;
    this.imageDownload = imageDownload;
    this.picViewpager = picViewpager;
  }

  @Override
  @NonNull
  public DragExitLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent.
   */
  @NonNull
  public static FragmentPicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view stays this layout's root, which bind then casts
    // to DragExitLayout. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id of the view being searched, so a break reports the first missing view
    // in field order.
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_des;
      TextView bottomDes = rootView.findViewById(id);
      if (bottomDes == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root doubles as exitLayout, so this step has no null check to fail. A root of another
      // type throws ClassCastException here, before image_download and pic_viewpager are searched.
      DragExitLayout exitLayout = (DragExitLayout) rootView;

      id = com.baidu.yoopu.R.id.image_download;
      ImageView imageDownload = rootView.findViewById(id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.pic_viewpager;
      ViewPager picViewpager = rootView.findViewById(id);
      if (picViewpager == null) {
        break missingId;
      }

      // rootView fills both the root and the exitLayout parameters.
      return new FragmentPicViewerBinding((DragExitLayout) rootView, bgView, bottomDes, bottomLayout,
          contentContainer, exitLayout, imageDownload, picViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
