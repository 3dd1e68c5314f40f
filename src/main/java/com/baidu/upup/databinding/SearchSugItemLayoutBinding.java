/*
 * Binds a search-suggestion row, a LinearLayout holding one text view. inflate builds the tree and
 * bind finds search_sug_text by id, returning a binding or throwing a NullPointerException that
 * names the absent id.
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

public final class SearchSugItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchSugText;

  private SearchSugItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchSugText) {
    this.rootView = rootView;
    this.searchSugText = searchSugText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSugItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params stay unresolved until the caller adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSugItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the row root; adding to parent is done only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_sug_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSugItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_sug_text;
      TextView searchSugText = rootView.findViewById(id);
      if (searchSugText == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new SearchSugItemLayoutBinding((LinearLayout) rootView, searchSugText);
    }
    // id here is always search_sug_text, the single view searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
