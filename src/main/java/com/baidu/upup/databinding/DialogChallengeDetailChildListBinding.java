/*
 * Binds the child-list dialog layout, whose LinearLayout root holds a close UPImageView, a
 * RecyclerView and a count TextView. Inflation goes through the inflate overloads into bind, or an
 * inflated view is passed straight to bind. Bind looks up the three children in order and builds
 * the binding only if all are present. Otherwise it throws a NullPointerException that names the
 * first missing ID.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.yoopu.R;

public final class DialogChallengeDetailChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UPImageView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChildCount;

  private DialogChallengeDetailChildListBinding(@NonNull LinearLayout rootView,
      @NonNull UPImageView btnClose, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvChildCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.tvChildCount = tvChildCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; this class keeps no separate public root field.
    return rootView;
  }

  @NonNull
  public static DialogChallengeDetailChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeDetailChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Passing true would hand the parent to bind
    // instead of the dialog root.
    View root = inflater.inflate(com.baidu.upup.R.layout.dialog_challenge_detail_child_list,
        parent, false);
    // Callers passing true must give a non-null parent, since addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeDetailChildListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // IDs come from the imported com.baidu.yoopu.R, and each assignment to id comes before its
      // lookup so the error path knows which one failed.
      id = R.id.btnClose;
      UPImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvChildCount;
      TextView tvChildCount = rootView.findViewById(id);
      if (tvChildCount == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so missing children are reported
      // before any ClassCastException from a non-LinearLayout root.
      return new DialogChallengeDetailChildListBinding((LinearLayout) rootView, btnClose,
          recyclerView, tvChildCount);
    }
    // For example, if recycler_view is absent, id is still R.id.recycler_view and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
