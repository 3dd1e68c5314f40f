/*
 * Wraps the app update progress dialog layout, a LinearLayout root holding one RopeProgressBar.
 * inflate builds the view tree and delegates to bind. bind looks up the progress bar by id and
 * throws a NullPointerException naming it if it is absent, so progressBar is never null in a
 * constructed binding.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.RopeProgressBar;
import com.baidu.upup.R;

public final class AppUpdateProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RopeProgressBar progressBar;

  /**
   * Private so that instances come only from bind, after the progress bar has been found.
   */
  private AppUpdateProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RopeProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.app_update_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, any break leaves id equal to the progress_bar id.
      id = R.id.progress_bar;
      RopeProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AppUpdateProgressDialogBinding((LinearLayout) rootView, progressBar);
    }
    // Resolves the id to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
