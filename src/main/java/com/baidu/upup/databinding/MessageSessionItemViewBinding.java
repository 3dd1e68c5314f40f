/*
 * Binds the views of a message session row whose layout is inflated straight into a
 * caller-supplied parent, so the binding's root is that parent rather than a new view. inflate
 * needs a non-null parent, adds the layout's views to it and then runs bind over the parent; bind
 * collects six required views and throws on the first absent one.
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

public final class MessageSessionItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into; bind
   * never casts it.
   */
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

  private MessageSessionItemViewBinding(@NonNull View rootView, @NonNull TextView itemDesc,
      @NonNull NetImgView itemIcon, @NonNull LinearLayout itemLlRight, @NonNull TextView itemTime,
      @NonNull TextView itemTips, @NonNull TextView itemTitle) {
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
  public static MessageSessionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", since there is no
    // container to inflate the views into otherwise.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent, so the new views are already in
    // place before bind runs.
    inflater.inflate(com.baidu.upup.R.layout.message_session_item_view, parent);
    // The lookups search the whole parent, so views with the same ids already in it can be found
    // ahead of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static MessageSessionItemViewBinding bind(@NonNull View rootView) {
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

      return new MessageSessionItemViewBinding(rootView, itemDesc, itemIcon, itemLlRight, itemTime,
          itemTips, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
