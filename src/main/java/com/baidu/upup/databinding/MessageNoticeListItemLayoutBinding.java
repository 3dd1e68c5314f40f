/*
 * Holds typed references to the views of one message notice row, whose root must be a
 * LinearLayout. Either inflate overload loads the row layout and hands it to bind, which looks up
 * each required view by id in a fixed order and fails on the first one that is absent. The
 * content-with-image area is not kept as a raw view: bind finds its container and passes it to
 * MessageNoticeListItemLayoutWithImgBinding.bind, so that nested lookup must succeed too.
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

public final class MessageNoticeListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interactionBtn;

  @NonNull
  public final MessageNoticeListItemLayoutWithImgBinding llContentWithImg;

  @NonNull
  public final NetImgView portrait;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private MessageNoticeListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView interactionBtn,
      @NonNull MessageNoticeListItemLayoutWithImgBinding llContentWithImg,
      @NonNull NetImgView portrait, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.interactionBtn = interactionBtn;
    this.llContentWithImg = llContentWithImg;
    this.portrait = portrait;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoticeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoticeListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; false keeps the
    // inflater from attaching, and the add below does that when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.message_notice_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoticeListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view and the code after the block can name it.
    missingId: {
      id = R.id.interaction_btn;
      TextView interactionBtn = rootView.findViewById(id);
      if (interactionBtn == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.ll_content_with_img;
      View llContentWithImg = rootView.findViewById(id);
      if (llContentWithImg == null) {
        break missingId;
      }
      // A container that lacks any of the nested row's views throws from the nested bind with that
      // view's id, not from this method.
      MessageNoticeListItemLayoutWithImgBinding binding_llContentWithImg = MessageNoticeListItemLayoutWithImgBinding.bind(llContentWithImg);

      id = com.baidu.upup.R.id.portrait;
      NetImgView portrait = rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      return new MessageNoticeListItemLayoutBinding((LinearLayout) rootView, interactionBtn,
          binding_llContentWithImg, portrait, tvContent, tvName, tvTime);
    }
    // getResourceName turns the int id into its full resource name for the message; an id unknown
    // to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
