/*
 * Gives typed access to the activity_base_setting layout: inflate builds the view tree and passes
 * its root to bind, which looks up the settings_content frame and the title_bar by id and keeps
 * them with the root. Binding needs a LinearLayout root and both views, and otherwise throws
 * instead of returning.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.upup.R;

/**
 * Holds the views of activity_base_setting: the title bar and the frame each settings page fills.
 */
public final class ActivityBaseSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout settingsContent;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityBaseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout settingsContent,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.settingsContent = settingsContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than the parent; the
    // root is added by hand afterwards, which means parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_base_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched, so the single throw below names the first missing view.
    missingId: {
      id = R.id.settings_content;
      FrameLayout settingsContent = rootView.findViewById(id);
      if (settingsContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new ActivityBaseSettingBinding((LinearLayout) rootView, settingsContent, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
