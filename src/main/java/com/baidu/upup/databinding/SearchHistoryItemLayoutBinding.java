/*
 * Binds a search-history row, a LinearLayout holding one text view. inflate builds the tree and
 * hands its root to bind, which finds search_history_text by id or throws a NullPointerException
 * naming that resource.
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

public final class SearchHistoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchHistoryText;

  private SearchHistoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchHistoryText) {
    this.rootView = rootView;
    this.searchHistoryText = searchHistoryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's layout params are not resolved against a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row root; the add below runs only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_history_text;
      TextView searchHistoryText = rootView.findViewById(id);
      if (searchHistoryText == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new SearchHistoryItemLayoutBinding((LinearLayout) rootView, searchHistoryText);
    }
    // id here is always search_history_text, the only view searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
