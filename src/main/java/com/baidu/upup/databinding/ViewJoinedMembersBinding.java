/*
 * Binds the joined-members layout: a LinearLayout root with two TextViews, a FrameLayout and an
 * OverlappedImagesView, all required. The inflate overloads build the tree and hand its root to
 * bind. bind looks up the four children in a fixed order and returns a binding only when all are
 * present. Otherwise it throws NullPointerException naming the first id not found.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.view.OverlappedImagesView;
import com.baidu.yoopu.R;

public final class ViewJoinedMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every child field here, this is filled once in bind and is never null after construction.
   */
  @NonNull
  public final TextView joinNumberWithYou;

  @NonNull
  public final TextView joinNumbers;

  @NonNull
  public final FrameLayout joinText;

  @NonNull
  public final OverlappedImagesView overlappedImages;

  private ViewJoinedMembersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView joinNumberWithYou, @NonNull TextView joinNumbers,
      @NonNull FrameLayout joinText, @NonNull OverlappedImagesView overlappedImages) {
    this.rootView = rootView;
    this.joinNumberWithYou = joinNumberWithYou;
    this.joinNumbers = joinNumbers;
    this.joinText = joinText;
    this.overlappedImages = overlappedImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJoinedMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, for callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJoinedMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, while parent, if given, supplies the
    // root's layout params.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_joined_members, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJoinedMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so when one fails and breaks out, id names that view.
    missingId: {
      id = R.id.joinNumberWithYou;
      TextView joinNumberWithYou = rootView.findViewById(id);
      if (joinNumberWithYou == null) {
        break missingId;
      }

      // Example: if joinNumberWithYou is found but joinNumbers is not, id now holds the
      // joinNumbers id, and the exception below names joinNumbers.
      id = R.id.joinNumbers;
      TextView joinNumbers = rootView.findViewById(id);
      if (joinNumbers == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.joinText;
      FrameLayout joinText = rootView.findViewById(id);
      if (joinText == null) {
        break missingId;
      }

      // The last lookup: reaching the return below means all four children were found.
      id = R.id.overlappedImages;
      OverlappedImagesView overlappedImages = rootView.findViewById(id);
      if (overlappedImages == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ViewJoinedMembersBinding((LinearLayout) rootView, joinNumberWithYou, joinNumbers,
          joinText, overlappedImages);
    }
    // Only reached after a break; getResourceName converts the failed id into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
