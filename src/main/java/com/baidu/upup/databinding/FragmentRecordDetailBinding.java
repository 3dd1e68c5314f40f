/*
 * Binds the record detail fragment layout: a FrameLayout root holding an empty-state container, a
 * header background view, a RecyclerView list, a loading-state layout, a custom title bar and a
 * content RelativeLayout. inflate builds the tree and passes it to bind. bind checks each child by
 * id in a fixed order and constructs the binding only when every lookup succeeds. flRoot is the
 * root itself rather than a looked-up child.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.upup.ui.record.view.RecordDetailTitleBarView;
import com.baidu.yoopu.R;

public final class FragmentRecordDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clientEmptyView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final View headerBgView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadDataLayout loadingView;

  @NonNull
  public final RecordDetailTitleBarView recordTitleBar;

  @NonNull
  public final RelativeLayout rlContent;

  private FragmentRecordDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clientEmptyView, @NonNull FrameLayout flRoot,
      @NonNull View headerBgView, @NonNull RecyclerView list, @NonNull LoadDataLayout loadingView,
      @NonNull RecordDetailTitleBarView recordTitleBar, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.clientEmptyView = clientEmptyView;
    this.flRoot = flRoot;
    this.headerBgView = headerBgView;
    this.list = list;
    this.loadingView = loadingView;
    this.recordTitleBar = recordTitleBar;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand if asked, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id holding the id just tried. For example, a layout
    // lacking header_bg_view but having client_empty_view reports header_bg_view, and later ids
    // are never checked.
    missingId: {
      id = R.id.client_empty_view;
      FrameLayout clientEmptyView = (FrameLayout) rootView.findViewById(id);
      if (clientEmptyView == null) {
        break missingId;
      }

      // flRoot is the root cast to FrameLayout, not a lookup, so it equals getRoot() and cannot
      // trigger the missing-id path.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.header_bg_view;
      // Held as a plain View with no cast, so any view type with this id satisfies the binding.
      View headerBgView = rootView.findViewById(id);
      if (headerBgView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadDataLayout loadingView = (LoadDataLayout) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.record_title_bar;
      RecordDetailTitleBarView recordTitleBar = (RecordDetailTitleBarView) rootView.findViewById(id);
      if (recordTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new FragmentRecordDetailBinding((FrameLayout) rootView, clientEmptyView, flRoot,
          headerBgView, list, loadingView, recordTitleBar, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id, not its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
