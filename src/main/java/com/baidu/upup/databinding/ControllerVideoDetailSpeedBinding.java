/*
 * Wraps the inflated playback-speed layout and gives typed access to its root ConstraintLayout and
 * five TextViews. Both inflate methods end in bind, and a view that is already inflated can be
 * passed to bind directly. Bind looks up each child once, so later use is a plain field read. If a
 * child is missing, bind throws before any instance is built, so a binding never holds a null
 * child.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ControllerVideoDetailSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tv075;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv125;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv2;

  private ControllerVideoDetailSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tv075, @NonNull TextView tv1,
      @NonNull TextView tv125, @NonNull TextView tv15, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.root = root;
    this.tv075 = tv075;
    this.tv1 = tv1;
    this.tv125 = tv125;
    this.tv15 = tv15;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, so it is the layout root and never the parent.
    return rootView;
  }

  @NonNull
  public static ControllerVideoDetailSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerVideoDetailSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflated layout the return value while parent still supplies its
    // layout params. Passing true would make the parent the return value, and bind would then
    // search the wrong view. The attach is done by hand below.
    View root = inflater.inflate(R.layout.controller_video_detail_speed, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerVideoDetailSpeedBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_0_75;
      TextView tv075 = rootView.findViewById(id);
      if (tv075 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_1_25;
      TextView tv125 = rootView.findViewById(id);
      if (tv125 == null) {
        break missingId;
      }

      id = R.id.tv_1_5;
      TextView tv15 = rootView.findViewById(id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new ControllerVideoDetailSpeedBinding((ConstraintLayout) rootView, root, tv075, tv1,
          tv125, tv15, tv2);
    }
    // id still holds the ID of the lookup that failed. For example, if tv_1_25 is absent, id is
    // R.id.tv_1_25, and getResourceName turns it into the full package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
