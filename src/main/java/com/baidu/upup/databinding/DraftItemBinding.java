/*
 * Holds the views of one inflated draft_item row: a LinearLayout root plus seven required children
 * exposed as final fields. Both inflate overloads create the row and pass it to bind; callers that
 * already have the row can call bind directly. bind finds the children by id and builds the
 * instance only when all of them are present; otherwise it throws, naming the first id it could
 * not find.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class DraftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final NetImgView ivIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  private DraftItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull NetImgView ivIcon, @NonNull ImageView ivSelect, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvContent, @NonNull TextView tvLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater drops the root's layout_* attributes, so whoever adds this
    // row to a container must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become params for that parent
    // type. Attaching is done separately, so the value handed to bind is always the inflated row
    // and never the parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.draft_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that is
    // missing. Example: if btn_action is found but iv_icon is not, control skips the return with
    // id set to iv_icon and the message names iv_icon.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.iv_icon;
      NetImgView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the bound view is not a LinearLayout, even if
      // every child was found.
      return new DraftItemBinding((LinearLayout) rootView, btnAction, ivIcon, ivSelect, rlContent,
          tvContent, tvLabel, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
