/*
 * Collects the five child views of a fans list item whose root is a LinearLayout. The inflate
 * methods create the item, attach it only when asked, and then pass it to bind, which can also
 * bind a view the caller already has. bind looks up the button, portrait and three text views in
 * order and throws a NullPointerException with the resource name of the first one missing.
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

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.yoopu.R;

public final class MessageFansListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interactionBtn;

  @NonNull
  public final NetImgView portrait;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private MessageFansListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView interactionBtn, @NonNull NetImgView portrait, @NonNull TextView tvAction,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.interactionBtn = interactionBtn;
    this.portrait = portrait;
    this.tvAction = tvAction;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFansListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFansListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the item, not the parent; adding it is
    // handled just below.
    View root = inflater.inflate(com.baidu.upup.R.layout.message_fans_list_item_layout, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFansListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; its id is reported below.
    int id;
    // Each findViewById searches the whole tree under rootView, so a child can sit at any depth.
    missingId: {
      id = R.id.interaction_btn;
      TextView interactionBtn = rootView.findViewById(id);
      if (interactionBtn == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.portrait;
      NetImgView portrait = rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, or this cast throws even though every child was found.
      return new MessageFansListItemLayoutBinding((LinearLayout) rootView, interactionBtn, portrait,
          tvAction, tvName, tvTime);
    }
    // e.g. if portrait is found but tv_action is not, the break leaves id on tv_action and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
