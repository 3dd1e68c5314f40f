/*
 * Binds activity_publisher_album_layout, whose FrameLayout root must contain a ViewPagerFixed with
 * id view_pager. inflate inflates detached, attaches only when asked and then calls bind, which
 * returns the binding or throws with the resource name of the missing id.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.ViewPagerFixed;
import com.baidu.yoopu.R;

public final class ActivityPublisherAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPagerFixed viewPager;

  private ActivityPublisherAlbumLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublisherAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublisherAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified com.baidu.upup.R, while the view_pager id in bind
    // resolves through the imported com.baidu.yoopu.R.
    View root = inflater
        .inflate(com.baidu.upup.R.layout.activity_publisher_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublisherAlbumLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its resource name.
    int id;
    // Breaking out skips the return, so reaching the code after the block always means the lookup
    // for id failed.
    missingId: {
      id = R.id.view_pager;
      ViewPagerFixed viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child lookup
      // has already succeeded.
      return new ActivityPublisherAlbumLayoutBinding((FrameLayout) rootView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
