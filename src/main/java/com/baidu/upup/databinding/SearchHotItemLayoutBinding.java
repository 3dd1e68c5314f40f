/*
 * Binds a hot-search row, a LinearLayout holding an index text and an entry text. inflate builds
 * the tree and bind resolves both views by id in order, returning a binding only when both exist
 * and otherwise throwing a NullPointerException that names the first absent id.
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

public final class SearchHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchHotIndex;

  @NonNull
  public final TextView searchHotText;

  private SearchHotItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchHotIndex, @NonNull TextView searchHotText) {
    this.rootView = rootView;
    this.searchHotIndex = searchHotIndex;
    this.searchHotText = searchHotText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the row root; attaching happens by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_hot_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The index is searched first: if both views were absent, the error would name
    // search_hot_index, and search_hot_text would never be looked up.
    missingId: {
      id = R.id.search_hot_index;
      TextView searchHotIndex = rootView.findViewById(id);
      if (searchHotIndex == null) {
        break missingId;
      }

      id = R.id.search_hot_text;
      TextView searchHotText = rootView.findViewById(id);
      if (searchHotText == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new SearchHotItemLayoutBinding((LinearLayout) rootView, searchHotIndex, searchHotText);
    }
    // id holds whichever lookup failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
