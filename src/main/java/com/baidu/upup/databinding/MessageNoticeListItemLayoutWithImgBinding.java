/*
 * Holds typed references to the three required views of the notice row variant with an image,
 * rooted in a LinearLayout. The inflate overloads load the layout and call bind, and bind can also
 * be given a view found elsewhere, as the plain notice row does for its nested container. bind
 * checks the views in order and throws on the first missing one.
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
import com.baidu.upup.R;

public final class MessageNoticeListItemLayoutWithImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView interactionBtnWithImg;

  @NonNull
  public final NetImgView ivImage;

  @NonNull
  public final TextView tvContentWithImg;

  private MessageNoticeListItemLayoutWithImgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView interactionBtnWithImg, @NonNull NetImgView ivImage,
      @NonNull TextView tvContentWithImg) {
    this.rootView = rootView;
    this.interactionBtnWithImg = interactionBtnWithImg;
    this.ivImage = ivImage;
    this.tvContentWithImg = tvContentWithImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoticeListItemLayoutWithImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoticeListItemLayoutWithImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means the returned root is always the inflated
    // view, not the parent.
    View root = inflater.inflate(R.layout.message_notice_list_item_layout_with_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoticeListItemLayoutWithImgBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return while id still holds the id whose lookup just failed, e.g. a
    // null image view leaves id set to iv_image.
    missingId: {
      id = R.id.interaction_btn_with_img;
      TextView interactionBtnWithImg = rootView.findViewById(id);
      if (interactionBtnWithImg == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.iv_image;
      NetImgView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_content_with_img;
      TextView tvContentWithImg = rootView.findViewById(id);
      if (tvContentWithImg == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups pass, so a wrong root type surfaces
      // as ClassCastException, not as the missing-view message.
      return new MessageNoticeListItemLayoutWithImgBinding((LinearLayout) rootView,
          interactionBtnWithImg, ivImage, tvContentWithImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
