/*
 * Binds the like-count dialog layout, whose LinearLayout root holds a confirm TextView and a count
 * TextView. The inflate overloads inflate the layout, optionally attach it and then call bind.
 * Bind resolves both children or throws with the resource name of the first missing one.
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

import com.baidu.upup.R;

public final class DialogLikeCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every built binding, because bind returns only after finding it.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLikeCount;

  private DialogLikeCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_like_count, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeCountBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // This ID comes from com.baidu.upup.R, the imported class in this file.
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This ID comes from com.baidu.yoopu.R, named in full, unlike tv_confirm above.
      id = com.baidu.yoopu.R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new DialogLikeCountBinding((LinearLayout) rootView, tvConfirm, tvLikeCount);
    }
    // id holds whichever of the two IDs failed. For example, a missing tv_like_count puts its name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
