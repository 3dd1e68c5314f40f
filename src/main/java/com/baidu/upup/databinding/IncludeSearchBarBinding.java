/*
 * Binds the include_search_bar layout, a search row with a back button, a text field, a clear
 * icon, a search action and a hint text. inflate takes the layout from com.baidu.upup.R, while
 * bind matches view IDs from the imported com.baidu.yoopu.R. The root is used directly as
 * llSearchBar, and the other five views are found by ID. The first one not found stops binding
 * with an exception that names its ID.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

/**
 * getRoot and llSearchBar return the same LinearLayout.
 */
public final class IncludeSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView tvClearKeywords;

  @NonNull
  public final TextView tvDoSearch;

  @NonNull
  public final TextView tvSearchHint;

  private IncludeSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText etSearch, @NonNull LinearLayout llSearchBar,
      @NonNull LinearLayout searchContainer, @NonNull ImageView tvClearKeywords,
      @NonNull TextView tvDoSearch, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.llSearchBar = llSearchBar;
    this.searchContainer = searchContainer;
    this.tvClearKeywords = tvClearKeywords;
    this.tvDoSearch = tvDoSearch;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is fully qualified because the imported R is com.baidu.yoopu.R, which bind uses
    // for its IDs.
    View root = inflater.inflate(com.baidu.upup.R.layout.include_search_bar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID lookup, so it cannot trigger the missing-ID path.
      // It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llSearchBar = (LinearLayout) rootView;

      id = R.id.search_container;
      LinearLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tv_clear_keywords;
      ImageView tvClearKeywords = rootView.findViewById(id);
      if (tvClearKeywords == null) {
        break missingId;
      }

      id = R.id.tv_do_search;
      TextView tvDoSearch = rootView.findViewById(id);
      if (tvDoSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // The root is passed both as rootView and as llSearchBar.
      return new IncludeSearchBarBinding((LinearLayout) rootView, btnBack, etSearch, llSearchBar,
          searchContainer, tvClearKeywords, tvDoSearch, tvSearchHint);
    }
    // id holds whichever lookup last ran, and that is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
