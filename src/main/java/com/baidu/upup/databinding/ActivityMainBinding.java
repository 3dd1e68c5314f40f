/*
 * Gives typed access to the activity_main layout: bind finds a FrameLayout main_content, a
 * MainTabView main_tab_layout and a ViewStub stub_guide under a RelativeLayout root, and inflate
 * always ends in bind.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;
import com.baidu.upup.ui.tab.MainTabView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final MainTabView mainTabLayout;

  /**
   * Refers to the ViewStub object itself; inflating the stub replaces it in its parent with the
   * new content, which this field never points to.
   */
  @NonNull
  public final ViewStub stubGuide;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mainContent,
      @NonNull MainTabView mainTabLayout, @NonNull ViewStub stubGuide) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.mainTabLayout = mainTabLayout;
    this.stubGuide = stubGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView below only when
    // asked, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so the exception reports only the
      // first missing view even if several are absent.
      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.main_tab_layout;
      MainTabView mainTabLayout = rootView.findViewById(id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.stub_guide;
      ViewStub stubGuide = rootView.findViewById(id);
      if (stubGuide == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, mainContent, mainTabLayout,
          stubGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
