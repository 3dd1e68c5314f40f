/*
 * Binds six child views of a notice item layout inflated into an existing parent, which then
 * serves as the binding's root. inflate adds the layout's content to the parent and calls bind on
 * that parent; bind can also be applied on its own to any view holding all six ids. Lookups run in
 * a fixed order, and the first id with no matching view is named in a NullPointerException.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.yoopu.R;

import java.util.Objects;

public final class MessageNoticeItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final NetImgView itemIcon;

  @NonNull
  public final LinearLayout itemLlRight;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTips;

  @NonNull
  public final TextView itemTitle;

  private MessageNoticeItemViewBinding(@NonNull View rootView, @NonNull TextView itemDesc,
      @NonNull NetImgView itemIcon, @NonNull LinearLayout itemLlRight,
      @NonNull TextView itemTime, @NonNull TextView itemTips, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDesc = itemDesc;
    this.itemIcon = itemIcon;
    this.itemLlRight = itemLlRight;
    this.itemTime = itemTime;
    this.itemTips = itemTips;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is only ever inflated into a container, so a null parent is rejected here with
    // the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this call attaches the content to parent and returns parent, so the
    // result is dropped.
    inflater.inflate(com.baidu.upup.R.layout.message_notice_item_view, parent);
    // The parent becomes the root, and lookups cover everything already inside it as well.
    return bind(parent);
  }

  @NonNull
  public static MessageNoticeItemViewBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.item_desc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.item_icon;
      NetImgView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.item_ll_right;
      LinearLayout itemLlRight = rootView.findViewById(id);
      if (itemLlRight == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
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

      // rootView is kept as a plain View, so no root type is required.
      return new MessageNoticeItemViewBinding(rootView, itemDesc, itemIcon, itemLlRight, itemTime,
          itemTips, itemTitle);
    }
    // e.g. if item_ll_right is found but item_time is not, the break leaves id on item_time and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
