/*
 * Binds the search-result list layout, a FrameLayout root containing a RecyclerView and a
 * LoadDataLayout. inflate uses the layout id from com.baidu.upup.R and passes the root to bind.
 * bind resolves the two children through ids from the imported com.baidu.yoopu.R and throws,
 * naming the first id it cannot find.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.yoopu.R;

public final class FragmentSearchResultListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lazyFragmentRoot;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadDataLayout loadingView;

  private FragmentSearchResultListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lazyFragmentRoot, @NonNull RecyclerView list,
      @NonNull LoadDataLayout loadingView) {
    this.rootView = rootView;
    this.lazyFragmentRoot = lazyFragmentRoot;
    this.list = list;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached afterwards so that bind
    // always gets the inflated root itself.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_search_result_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lazyFragmentRoot is the root view itself cast to FrameLayout, so it needs no lookup and
      // refers to the same object as rootView. A root of any other type fails here with
      // ClassCastException before any id is checked.
      FrameLayout lazyFragmentRoot = (FrameLayout) rootView;

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // This is reached only once list was found, so a missing loading view leaves id at
      // R.id.loading_view for the error message.
      id = R.id.loading_view;
      LoadDataLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new FragmentSearchResultListBinding((FrameLayout) rootView, lazyFragmentRoot, list,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
