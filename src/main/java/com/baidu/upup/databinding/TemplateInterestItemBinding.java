/*
 * Binds the template_interest_item layout, a RelativeLayout root holding a NetImgView and a
 * TextView found by ID. Both the layout and the view IDs are read from the one imported R class.
 * inflate builds the tree detached, attaches it when asked, and always ends in bind, which returns
 * a complete binding or throws naming the missing ID.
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

import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class TemplateInterestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetImgView ivInterest;

  /**
   * Same RelativeLayout as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvInterest;

  private TemplateInterestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull NetImgView ivInterest, @NonNull RelativeLayout root, @NonNull TextView tvInterest) {
    this.rootView = rootView;
    this.ivInterest = ivInterest;
    this.root = root;
    this.tvInterest = tvInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateInterestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; the
    // inflater itself never attaches.
    View root = inflater.inflate(R.layout.template_interest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateInterestItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when only tv_interest is missing the thrown message
    // names tv_interest, not iv_interest.
    missingId: {
      id = R.id.iv_interest;
      NetImgView ivInterest = rootView.findViewById(R.id.iv_interest);
      if (ivInterest == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_interest;
      TextView tvInterest = rootView.findViewById(R.id.tv_interest);
      if (tvInterest == null) {
        break missingId;
      }

      return new TemplateInterestItemBinding((RelativeLayout) rootView, ivInterest, root,
          tvInterest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
