/*
 * inflate creates the view tree from activity_about and hands it to bind. bind looks up each
 * required child by id and builds the binding, or throws an exception naming the first id it
 * cannot find. The public fields then give direct typed access to those views.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.upup.R;
import com.baidu.upup.ui.settings.view.MySettingItemView;

/**
 * Holds the views of activity_about; about_root is the root itself, the others are required.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Same object as aboutRoot; getRoot returns it with its exact type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutRoot;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MySettingItemView privacyAgreement;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final MySettingItemView userAgreement;

  @NonNull
  public final TextView version;

  @NonNull
  public final MySettingItemView versionUpdate;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutRoot,
      @NonNull ImageView logo,
      @NonNull MySettingItemView privacyAgreement,
      @NonNull TitleBarView titleBar,
      @NonNull MySettingItemView userAgreement,
      @NonNull TextView version,
      @NonNull MySettingItemView versionUpdate) {
    this.rootView = rootView;
    this.aboutRoot = aboutRoot;
    this.logo = logo;
    this.privacyAgreement = privacyAgreement;
    this.titleBar = titleBar;
    this.userAgreement = userAgreement;
    this.version = version;
    this.versionUpdate = versionUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params and the binding's root is the inflated view, not the parent. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up; a root that is not a LinearLayout throws ClassCastException
      // here, before any id is checked.
      LinearLayout aboutRoot = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break, it holds the id of the view that was
      // missing.
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      MySettingItemView privacyAgreement = rootView.findViewById(id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      MySettingItemView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_update;
      MySettingItemView versionUpdate = rootView.findViewById(id);
      if (versionUpdate == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, aboutRoot, logo, privacyAgreement, titleBar, userAgreement, version, versionUpdate);
    }
    // Example: if the layout has no version view, id holds R.id.version and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
