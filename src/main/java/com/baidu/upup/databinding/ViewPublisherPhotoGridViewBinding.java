/*
 * Wraps a layout whose root is itself a RecyclerView. inflate creates the view, and bind casts the
 * root, so rootView and recyclerView refer to the same object and there are no child lookups that
 * could fail.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ViewPublisherPhotoGridViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewPublisherPhotoGridViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublisherPhotoGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublisherPhotoGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and any attach happens through addView;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_publisher_photo_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublisherPhotoGridViewBinding bind(@NonNull View rootView) {
    // The null is rejected explicitly, since nothing else in this method would dereference it
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewPublisherPhotoGridViewBinding((RecyclerView) rootView, recyclerView);
  }
}
