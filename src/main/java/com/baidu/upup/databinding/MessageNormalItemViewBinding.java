/*
 * Binds five child views of a layout inflated into an existing parent, so the parent itself serves
 * as the root. inflate attaches the layout's content to that parent and calls bind on it; bind can
 * also be used directly on any view that holds all five ids. Each id is checked in turn, and the
 * first missing view is reported by resource name in a NullPointerException.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.yoopu.R;

import java.util.Objects;

public final class MessageNormalItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HAImageView itemArrow;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final HAImageView itemIcon;

  @NonNull
  public final TextView itemTips;

  @NonNull
  public final TextView itemTitle;

  private MessageNormalItemViewBinding(@NonNull View rootView, @NonNull HAImageView itemArrow,
      @NonNull TextView itemDesc, @NonNull HAImageView itemIcon, @NonNull TextView itemTips,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemArrow = itemArrow;
    this.itemDesc = itemDesc;
    this.itemIcon = itemIcon;
    this.itemTips = itemTips;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNormalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the content is inflated into it; null fails here with the
    // message "parent".
    Objects.requireNonNull(parent, "parent");
    // Attaches the content to parent and returns parent, so the result is not needed.
    inflater.inflate(com.baidu.upup.R.layout.message_normal_item_view, parent);
    // The binding's root is the parent, and every lookup searches its whole subtree.
    return bind(parent);
  }

  @NonNull
  public static MessageNormalItemViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its id is reported below.
    int id;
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

      id = com.baidu.ugc.R.id.item_icon;
      HAImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_tips;
      TextView itemTips = rootView.findViewById(id);
      if (itemTips == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // No cast is applied, so the root can be any View.
      return new MessageNormalItemViewBinding(rootView, itemArrow, itemDesc, itemIcon, itemTips,
          itemTitle);
    }
    // e.g. if item_arrow and item_desc are found but item_icon is not, the break leaves id on
    // item_icon and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
