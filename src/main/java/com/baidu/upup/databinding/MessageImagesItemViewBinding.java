/*
 * Binds five child views of a layout that is inflated straight into a caller-supplied parent, so
 * the binding's root is that parent rather than a new item view. inflate adds the layout's content
 * to the parent and then runs bind over the parent; bind can also be called alone on any view
 * containing all five ids. Ids are checked in turn and the first one not found is reported in a
 * NullPointerException.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.upup.ui.view.OverlappedImagesView;
import com.baidu.yoopu.R;

import java.util.Objects;

public final class MessageImagesItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final OverlappedImagesView itemHeaders;

  @NonNull
  public final HAImageView itemIcon;

  @NonNull
  public final TextView itemRedDot;

  @NonNull
  public final TextView itemTitle;

  private MessageImagesItemViewBinding(@NonNull View rootView, @NonNull TextView itemDesc,
      @NonNull OverlappedImagesView itemHeaders, @NonNull HAImageView itemIcon,
      @NonNull TextView itemRedDot, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemHeaders = itemHeaders;
    this.itemIcon = itemIcon;
    this.itemRedDot = itemRedDot;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageImagesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into an existing container, so a null parent is rejected
    // here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent and returns parent, so its result is
    // not needed.
    inflater.inflate(com.baidu.upup.R.layout.message_images_item_view, parent);
    // Lookups then search everything under parent, not only the views just added.
    return bind(parent);
  }

  @NonNull
  public static MessageImagesItemViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.item_desc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.item_headers;
      OverlappedImagesView itemHeaders = rootView.findViewById(id);
      if (itemHeaders == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.item_icon;
      HAImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.item_red_dot;
      TextView itemRedDot = rootView.findViewById(id);
      if (itemRedDot == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can be the root.
      return new MessageImagesItemViewBinding(rootView, itemDesc, itemHeaders, itemIcon,
          itemRedDot, itemTitle);
    }
    // e.g. if item_desc is found but item_headers is not, the break leaves id on item_headers and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
