/*
 * Binds the initial search screen layout, whose root is a frame layout type named for hiding the
 * input method. The root holds a delete icon, two LinearLayout sections and three RecyclerViews.
 * inflate builds the tree and passes it to bind. bind looks up all six children by id in a fixed
 * order and builds the binding only if each one is present. The history list is typed as a
 * MaxHeightRecyclerView, while the hot and suggestion lists are plain RecyclerViews.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.AutoHideIMEFrameLayout;
import com.baidu.hatch.baseui.MaxHeightRecyclerView;
import com.baidu.upup.R;

public final class FragmentSearchInitBinding implements ViewBinding {
  @NonNull
  private final AutoHideIMEFrameLayout rootView;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llSearchHot;

  @NonNull
  public final MaxHeightRecyclerView rvSearchHistory;

  @NonNull
  public final RecyclerView rvSearchHot;

  @NonNull
  public final RecyclerView rvSearchSug;

  private FragmentSearchInitBinding(@NonNull AutoHideIMEFrameLayout rootView,
      @NonNull ImageView ivSearchDelete, @NonNull LinearLayout llSearchHistory,
      @NonNull LinearLayout llSearchHot, @NonNull MaxHeightRecyclerView rvSearchHistory,
      @NonNull RecyclerView rvSearchHot, @NonNull RecyclerView rvSearchSug) {
    this.rootView = rootView;
    this.ivSearchDelete = ivSearchDelete;
    this.llSearchHistory = llSearchHistory;
    this.llSearchHot = llSearchHot;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchHot = rvSearchHot;
    this.rvSearchSug = rvSearchSug;
  }

  @Override
  @NonNull
  public AutoHideIMEFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.fragment_search_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchInitBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first missing view, leaving its id in id for the exception. For example,
    // if rv_search_hot and rv_search_sug are both absent, only rv_search_hot is reported.
    missingId: {
      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = (ImageView) rootView.findViewById(id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = (LinearLayout) rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_hot;
      LinearLayout llSearchHot = (LinearLayout) rootView.findViewById(id);
      if (llSearchHot == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      // The cast requires the view with this id to be a MaxHeightRecyclerView; a plain
      // RecyclerView here fails with ClassCastException rather than reaching the missing-id path.
      MaxHeightRecyclerView rvSearchHistory = (MaxHeightRecyclerView) rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_hot;
      RecyclerView rvSearchHot = (RecyclerView) rootView.findViewById(id);
      if (rvSearchHot == null) {
        break missingId;
      }

      id = R.id.rv_search_sug;
      RecyclerView rvSearchSug = (RecyclerView) rootView.findViewById(id);
      if (rvSearchSug == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be an AutoHideIMEFrameLayout.
      return new FragmentSearchInitBinding((AutoHideIMEFrameLayout) rootView, ivSearchDelete,
          llSearchHistory, llSearchHot, rvSearchHistory, rvSearchHot, rvSearchSug);
    }
    // The lookup gets the resource's full name so the error identifies which of the six required
    // ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
