/*
 * Binds the post detail fragment layout: a FrameLayout root holding a bottom function bar, a
 * RecyclerView list, a loading-state layout, a custom title bar and a ViewStub. inflate builds the
 * view tree and hands it to bind. bind looks each child up by id in a fixed order and builds the
 * binding only when all of them are present. The flRoot field is not a separate child; it refers
 * to the root view itself.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.upup.ui.post.detail.PostDetailTitleBarView;
import com.baidu.upup.ui.templates.views.FeedFunctionBar;
import com.baidu.yoopu.R;

public final class FragmentPostDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FeedFunctionBar bottomBar;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadDataLayout loadingView;

  @NonNull
  public final PostDetailTitleBarView postTitleBar;

  @NonNull
  public final ViewStub stubGuide;

  private FragmentPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FeedFunctionBar bottomBar, @NonNull FrameLayout flRoot, @NonNull RecyclerView list,
      @NonNull LoadDataLayout loadingView, @NonNull PostDetailTitleBarView postTitleBar,
      @NonNull ViewStub stubGuide) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flRoot = flRoot;
    this.list = list;
    this.loadingView = loadingView;
    this.postTitleBar = postTitleBar;
    this.stubGuide = stubGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches below if asked, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if list is absent, id is R.id.list and the exception names that resource. Because
    // lookups run in this order, only the first missing view is reported.
    missingId: {
      id = R.id.bottom_bar;
      FeedFunctionBar bottomBar = (FeedFunctionBar) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // No lookup is done for flRoot: it is the root cast to FrameLayout, so flRoot and getRoot()
      // return the same object and this step can never take the missing-id path.
      FrameLayout flRoot = (FrameLayout) rootView;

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

      id = R.id.post_title_bar;
      PostDetailTitleBarView postTitleBar = (PostDetailTitleBarView) rootView.findViewById(id);
      if (postTitleBar == null) {
        break missingId;
      }

      id = R.id.stub_guide;
      // The ViewStub itself is bound, not the content it inflates into, so bind must run on a tree
      // where the stub is still present.
      ViewStub stubGuide = (ViewStub) rootView.findViewById(id);
      if (stubGuide == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's root element to be a FrameLayout.
      return new FragmentPostDetailBinding((FrameLayout) rootView, bottomBar, flRoot, list,
          loadingView, postTitleBar, stubGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
