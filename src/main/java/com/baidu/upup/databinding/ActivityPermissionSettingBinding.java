/*
 * Gives typed access to the activity_permission_setting layout: bind finds three MySettingItemView
 * items with IDs permission_album, permission_camera and permission_record plus a title bar. It
 * exposes the LinearLayout root both through getRoot and as llRoot.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.upup.R;
import com.baidu.upup.ui.settings.view.MySettingItemView;

public final class ActivityPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, not a child found by ID.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MySettingItemView permissionAlbum;

  @NonNull
  public final MySettingItemView permissionCamera;

  @NonNull
  public final MySettingItemView permissionRecord;

  @NonNull
  public final TitleBarView titleBar;

  private ActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull MySettingItemView permissionAlbum,
      @NonNull MySettingItemView permissionCamera, @NonNull MySettingItemView permissionRecord,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.permissionAlbum = permissionAlbum;
    this.permissionCamera = permissionCamera;
    this.permissionRecord = permissionRecord;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent throws NullPointerException at addView; otherwise the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, before id is assigned, so a root that is not a LinearLayout
      // throws ClassCastException immediately and no missing-view message can name it.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.permission_album;
      // Each item is matched only by ID; since all three share one type, a type check cannot catch
      // an ID placed on a different item in the layout.
      MySettingItemView permissionAlbum = rootView.findViewById(id);
      if (permissionAlbum == null) {
        break missingId;
      }

      id = R.id.permission_camera;
      MySettingItemView permissionCamera = rootView.findViewById(id);
      if (permissionCamera == null) {
        break missingId;
      }

      id = R.id.permission_record;
      MySettingItemView permissionRecord = rootView.findViewById(id);
      if (permissionRecord == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPermissionSettingBinding((LinearLayout) rootView, llRoot, permissionAlbum,
          permissionCamera, permissionRecord, titleBar);
    }
    // Only reachable by breaking out after an ID was set, so id always holds the ID of the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
