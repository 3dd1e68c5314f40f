/*
 * Gives typed access to the activity_pic_viewer layout, whose FrameLayout root holds one required
 * FrameLayout with ID container.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ActivityPicViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityPicViewerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicViewerBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed; the ID is used directly in both the lookup
    // and the error message.
    FrameLayout container = rootView.findViewById(R.id.container);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing container is reported before a root of
    // the wrong type.
    return new ActivityPicViewerBinding((FrameLayout) rootView, container);
  }
}
