/*
 * Binds the star-post tips popup layout, a RelativeLayout root holding one text view. inflate
 * builds the tree and bind finds that view by id, returning a binding or throwing a
 * NullPointerException that names the id.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class PopupWindowStarPostTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tipsStarPost;

  private PopupWindowStarPostTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tipsStarPost) {
    this.rootView = rootView;
    this.tipsStarPost = tipsStarPost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowStarPostTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowStarPostTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself; adding to parent
    // happens only when asked and needs a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.popup_window_star_post_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowStarPostTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tips_star_post;
      TextView tipsStarPost = rootView.findViewById(id);
      if (tipsStarPost == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new PopupWindowStarPostTipsBinding((RelativeLayout) rootView, tipsStarPost);
    }
    // Reached only through the break, when id still holds tips_star_post, the single view
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
