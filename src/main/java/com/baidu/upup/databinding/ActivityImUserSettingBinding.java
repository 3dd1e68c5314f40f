/*
 * Gives typed access to the views of the activity_im_user_setting layout: inflate builds the view
 * tree from the layout and hands its root to bind, which looks up each required child by ID and
 * throws on the first one that is absent. The instance only holds references into that tree and
 * creates no views of its own.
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

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;
import com.baidu.upup.ui.settings.view.SettingsSwitchButton;

public final class ActivityImUserSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetImgView ivHeader;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final SettingsSwitchButton switchBtnBlack;

  @NonNull
  public final SettingsSwitchButton switchBtnDisturb;

  @NonNull
  public final SettingsSwitchButton switchBtnTop;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvName;

  private ActivityImUserSettingBinding(@NonNull LinearLayout rootView, @NonNull NetImgView ivHeader,
      @NonNull RelativeLayout rlFeedback, @NonNull SettingsSwitchButton switchBtnBlack,
      @NonNull SettingsSwitchButton switchBtnDisturb, @NonNull SettingsSwitchButton switchBtnTop,
      @NonNull TitleBarView titleBar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.rlFeedback = rlFeedback;
    this.switchBtnBlack = switchBtnBlack;
    this.switchBtnDisturb = switchBtnDisturb;
    this.switchBtnTop = switchBtnTop;
    this.titleBar = titleBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater give the root layout
    // params that fit that parent, while attaching is left to the addView below; attachToParent
    // with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_im_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImUserSettingBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that when a lookup returns null and the block is left early, it
    // still holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_header;
      NetImgView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.switch_btn_black;
      SettingsSwitchButton switchBtnBlack = rootView.findViewById(id);
      if (switchBtnBlack == null) {
        break missingId;
      }

      id = R.id.switch_btn_disturb;
      SettingsSwitchButton switchBtnDisturb = rootView.findViewById(id);
      if (switchBtnDisturb == null) {
        break missingId;
      }

      id = R.id.switch_btn_top;
      SettingsSwitchButton switchBtnTop = rootView.findViewById(id);
      if (switchBtnTop == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityImUserSettingBinding((LinearLayout) rootView, ivHeader, rlFeedback,
          switchBtnBlack, switchBtnDisturb, switchBtnTop, titleBar, tvName);
    }
    // Converts the ID to its full resource name, in the form package:type/entry, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
