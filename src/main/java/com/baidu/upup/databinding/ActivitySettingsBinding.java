/*
 * Wraps the settings layout, a LinearLayout root, and exposes nine MySettingItemView rows. inflate
 * creates the view tree and passes it to bind, which looks up the rows by id in declaration order
 * and throws a NullPointerException naming the first row it cannot find. A binding is thus either
 * built with all nine rows or not built at all. The fields are final, so callers hold the same
 * references for the life of the binding.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;
import com.baidu.upup.ui.settings.view.MySettingItemView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySettingItemView aboutYoopu;

  @NonNull
  public final MySettingItemView clearCache;

  @NonNull
  public final MySettingItemView debugMode;

  @NonNull
  public final MySettingItemView feedback;

  @NonNull
  public final MySettingItemView logout;

  @NonNull
  public final MySettingItemView mark;

  @NonNull
  public final MySettingItemView passportSecure;

  @NonNull
  public final MySettingItemView permissionSetting;

  @NonNull
  public final MySettingItemView privacySetting;

  /**
   * Private so that instances come only from bind, after every row has been found.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MySettingItemView aboutYoopu, @NonNull MySettingItemView clearCache,
      @NonNull MySettingItemView debugMode, @NonNull MySettingItemView feedback,
      @NonNull MySettingItemView logout, @NonNull MySettingItemView mark,
      @NonNull MySettingItemView passportSecure, @NonNull MySettingItemView permissionSetting,
      @NonNull MySettingItemView privacySetting) {
    this.rootView = rootView;
    this.aboutYoopu = aboutYoopu;
    this.clearCache = clearCache;
    this.debugMode = debugMode;
    this.feedback = feedback;
    this.logout = logout;
    this.mark = mark;
    this.passportSecure = passportSecure;
    this.permissionSetting = permissionSetting;
    this.privacySetting = privacySetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the row being searched. For example, if
      // clear_cache is absent, the block is left after the second lookup and the message names
      // clear_cache, not about_yoopu.
      id = R.id.about_yoopu;
      MySettingItemView aboutYoopu = rootView.findViewById(id);
      if (aboutYoopu == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      MySettingItemView clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.debug_mode;
      MySettingItemView debugMode = rootView.findViewById(id);
      if (debugMode == null) {
        break missingId;
      }

      id = R.id.feedback;
      MySettingItemView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.logout;
      MySettingItemView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mark;
      MySettingItemView mark = rootView.findViewById(id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.passport_secure;
      MySettingItemView passportSecure = rootView.findViewById(id);
      if (passportSecure == null) {
        break missingId;
      }

      id = R.id.permission_setting;
      MySettingItemView permissionSetting = rootView.findViewById(id);
      if (permissionSetting == null) {
        break missingId;
      }

      id = R.id.privacy_setting;
      MySettingItemView privacySetting = rootView.findViewById(id);
      if (privacySetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // nine rows were found.
      return new ActivitySettingsBinding((LinearLayout) rootView, aboutYoopu, clearCache,
          debugMode, feedback, logout, mark, passportSecure, permissionSetting, privacySetting);
    }
    // Reached only through a break; turns the id of the missing row into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
