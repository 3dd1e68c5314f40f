/*
 * Wraps the tab manager screen layout: a RelativeLayout root holding one required RecyclerView.
 * inflate creates the layout and passes it to bind, which throws with the resource name if the
 * RecyclerView id is absent.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class MultiTabManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView feedMultiTabManagerView;

  private MultiTabManagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView feedMultiTabManagerView) {
    this.rootView = rootView;
    this.feedMultiTabManagerView = feedMultiTabManagerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTabManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTabManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets its layout params apply while keeping the returned view
    // the layout root; the add below needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_tab_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTabManagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only leave id at feed_multi_tab_manager_view.
    missingId: {
      id = R.id.feed_multi_tab_manager_view;
      RecyclerView feedMultiTabManagerView = rootView.findViewById(id);
      if (feedMultiTabManagerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new MultiTabManagerLayoutBinding((RelativeLayout) rootView, feedMultiTabManagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
