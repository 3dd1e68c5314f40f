/*
 * Wraps the debug info dialog layout, a LinearLayout root with two TextView children, debugInfo
 * and debugLogin. inflate builds the view tree and passes it to bind. bind looks up both children
 * by id and throws, naming the first one it cannot find, so a constructed binding always has both
 * fields set.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class AppDebugInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugInfo;

  @NonNull
  public final TextView debugLogin;

  /**
   * Private so that instances come only from bind, once both text views have been found.
   */
  private AppDebugInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView debugInfo,
      @NonNull TextView debugLogin) {
    this.rootView = rootView;
    this.debugInfo = debugInfo;
    this.debugLogin = debugLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDebugInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDebugInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(com.baidu.upup.R.layout.app_debug_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDebugInfoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order: if both views are missing, the message names debug_info,
      // because the block is left at the first miss.
      id = R.id.debug_info;
      TextView debugInfo = rootView.findViewById(id);
      if (debugInfo == null) {
        break missingId;
      }

      id = R.id.debug_login;
      TextView debugLogin = rootView.findViewById(id);
      if (debugLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new AppDebugInfoDialogBinding((LinearLayout) rootView, debugInfo, debugLogin);
    }
    // Reached only through a break; converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
