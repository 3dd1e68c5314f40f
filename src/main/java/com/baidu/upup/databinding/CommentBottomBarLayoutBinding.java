/*
 * Gives typed access to the comment bottom bar layout: a LinearLayout root and the hint TextView
 * inside it. Both inflate overloads end in bind, which finds the hint view under the root and
 * throws if it is absent.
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

public final class CommentBottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentHint;

  private CommentBottomBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommentHint) {
    this.rootView = rootView;
    this.tvCommentHint = tvCommentHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets a non-null parent supply layout params
    // without adding the view. Attaching is done separately below, so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.comment_bottom_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBottomBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_comment_hint;
      TextView tvCommentHint = rootView.findViewById(id);
      if (tvCommentHint == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root fails
      // here with a ClassCastException.
      return new CommentBottomBarLayoutBinding((LinearLayout) rootView, tvCommentHint);
    }
    // Reached only through the break, when id still holds the lookup that returned null, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
