/*
 * Binds a settings row whose layout is inflated straight into a caller-supplied parent, so the
 * parent itself becomes the binding's root. The single inflate overload attaches the layout and
 * then binds the parent, and bind resolves arrow, description, divider, icon, title, right icon
 * and switch in that order, failing at the first absent id. Because the root is whatever view is
 * passed in, no cast is made and the root type is plain View.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.ui.settings.view.SettingsSwitchButton;
import com.baidu.yoopu.R;

import java.util.Objects;

public final class SettingItemViewBinding implements ViewBinding {
  /**
   * Typed as View because the root is the caller's container, not a view the layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HAImageView itemArrow;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final HAImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final NetImgView rightIcon;

  @NonNull
  public final SettingsSwitchButton switchBtn;

  private SettingItemViewBinding(@NonNull View rootView, @NonNull HAImageView itemArrow,
      @NonNull TextView itemDesc, @NonNull View itemDivider, @NonNull HAImageView itemIcon,
      @NonNull TextView itemTitle, @NonNull NetImgView rightIcon,
      @NonNull SettingsSwitchButton switchBtn) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemDesc = itemDesc;
    this.itemDivider = itemDivider;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.rightIcon = rightIcon;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no detached overload: this layout can only be built into
   * an existing parent.
   */
  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException carrying the message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, the inflater adds the layout's views to parent
    // and returns parent.
    inflater.inflate(com.baidu.upup.R.layout.setting_item_view, parent);
    // Binding the parent, not an inflated root, makes every lookup search the whole container.
    return bind(parent);
  }

  @NonNull
  public static SettingItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; if item_divider is
    // absent, the icon, title, right icon and switch are never searched.
    missingId: {
      id = R.id.item_arrow;
      HAImageView itemArrow = rootView.findViewById(id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = rootView.findViewById(id);
      if (itemDivider == null) {
        break missingId;
      }

      // The icon and title ids come from com.baidu.ugc.R and match only if the layout uses the
      // same int values.
      id = com.baidu.ugc.R.id.item_icon;
      HAImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // This id comes from com.lihang.R, a third R class in this method.
      id = com.lihang.R.id.right_icon;
      NetImgView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SettingsSwitchButton switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted as the root.
      return new SettingItemViewBinding(rootView, itemArrow, itemDesc, itemDivider, itemIcon,
          itemTitle, rightIcon, switchBtn);
    }
    // getResourceName returns the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
