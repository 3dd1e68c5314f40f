/*
 * Binds the drafts screen layout, rooted in a RelativeLayout, to typed fields for its list,
 * loading-state layout, title bar, delete text and tip text. Inflation passes the new root to
 * bind. bind checks five ids in order and throws naming the first one missing, so a built instance
 * never holds a null view.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.upup.R;

public final class ActivityDraftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LoadDataLayout loadingLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private ActivityDraftBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listView,
      @NonNull LoadDataLayout loadingLayout, @NonNull TitleBarView titleBar, @NonNull TextView tvDel,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.listView = listView;
    this.loadingLayout = loadingLayout;
    this.titleBar = titleBar;
    this.tvDel = tvDel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no LayoutParams until it is added to a container.
   */
  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the inflated root rather than the parent. Attaching
   * is done by addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run list_view, loading_layout, title_bar, tv_del, tv_tip. The first null one breaks
   * out with id set to that view, e.g. a missing tv_del leaves id as tv_del's id.
   */
  @NonNull
  public static ActivityDraftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // loading_layout and title_bar ids come from a different R class than the rest.
      id = com.baidu.yoopu.R.id.loading_layout;
      LoadDataLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Cast to RelativeLayout after all five lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ActivityDraftBinding((RelativeLayout) rootView, listView, loadingLayout, titleBar,
          tvDel, tvTip);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
