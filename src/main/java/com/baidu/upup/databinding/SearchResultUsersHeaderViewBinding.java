/*
 * Binds the users header of a search result, a FrameLayout holding one text view. inflate builds
 * the tree and bind finds that view by id, throwing a NullPointerException with the resource name
 * when it is missing.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.yoopu.R;

public final class SearchResultUsersHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMore;

  private SearchResultUsersHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultUsersHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultUsersHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout root because false is passed; the optional add
    // afterwards needs a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.search_result_users_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultUsersHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast requires the header root to be a FrameLayout.
      return new SearchResultUsersHeaderViewBinding((FrameLayout) rootView, tvMore);
    }
    // Reached only when tvMore was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
