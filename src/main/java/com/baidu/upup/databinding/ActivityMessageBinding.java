/*
 * Gives typed access to the activity_message layout: a FrameLayout message_content and a title
 * bar, both found by ID under a RelativeLayout root.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.upup.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout messageContent;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout messageContent, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView only when asked; with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its ID first, so breaking out of the block leaves the missing view's
      // ID for the message below.
      id = R.id.message_content;
      FrameLayout messageContent = rootView.findViewById(id);
      if (messageContent == null) {
        break missingId;
      }

      // The title bar ID is read from a different R class than message_content; findViewById only
      // compares the integer value, searching the root and all its descendants.
      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMessageBinding((RelativeLayout) rootView, messageContent, titleBar);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
