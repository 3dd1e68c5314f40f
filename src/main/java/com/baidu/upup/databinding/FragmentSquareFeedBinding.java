/*
 * Binds the square-feed layout, a CoordinatorLayout root, to seven child views: an AppBarLayout, a
 * HorizontalPullLoadMoreView, a RecyclerView, a DragLoadMoreView, a FrameLayout, a TextView and a
 * MyChallengeHeaderList. inflate takes the layout id from com.baidu.upup.R and passes the inflated
 * root to bind. bind resolves the child ids through the imported com.baidu.yoopu.R in field order
 * and throws at the first one absent from the tree.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.challenge.mychallenge.MyChallengeHeaderList;
import com.baidu.upup.ui.feed.DragLoadMoreView;
import com.baidu.upup.ui.utils.HorizontalPullLoadMoreView;
import com.baidu.yoopu.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the root and the seven views found under it. It is created only by bind, after every
 * lookup has succeeded.
 */
public final class FragmentSquareFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HorizontalPullLoadMoreView horizontalPullGroup;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final DragLoadMoreView movedView;

  @NonNull
  public final FrameLayout myChallenge;

  @NonNull
  public final TextView myChallengeEmptyView;

  @NonNull
  public final MyChallengeHeaderList myChallengeList;

  private FragmentSquareFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull HorizontalPullLoadMoreView horizontalPullGroup,
      @NonNull RecyclerView list, @NonNull DragLoadMoreView movedView,
      @NonNull FrameLayout myChallenge, @NonNull TextView myChallengeEmptyView,
      @NonNull MyChallengeHeaderList myChallengeList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.horizontalPullGroup = horizontalPullGroup;
    this.list = list;
    this.movedView = movedView;
    this.myChallenge = myChallenge;
    this.myChallengeEmptyView = myChallengeEmptyView;
    this.myChallengeList = myChallengeList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified to com.baidu.upup.R because the bare R in this file is
    // com.baidu.yoopu.R, which is used for the view ids in bind.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_square_feed, parent, false);
    // Attaching happens after inflation so that the returned view is the CoordinatorLayout root;
    // the parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareFeedBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out with id still pointing at the failing lookup. For example, if app_bar
    // through moved_view exist but my_challenge does not, id is R.id.my_challenge and the last two
    // lookups never run.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.horizontal_pull_group;
      HorizontalPullLoadMoreView horizontalPullGroup = rootView.findViewById(id);
      if (horizontalPullGroup == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.moved_view;
      DragLoadMoreView movedView = rootView.findViewById(id);
      if (movedView == null) {
        break missingId;
      }

      id = R.id.my_challenge;
      FrameLayout myChallenge = rootView.findViewById(id);
      if (myChallenge == null) {
        break missingId;
      }

      id = R.id.my_challenge_empty_view;
      TextView myChallengeEmptyView = rootView.findViewById(id);
      if (myChallengeEmptyView == null) {
        break missingId;
      }

      id = R.id.my_challenge_list;
      MyChallengeHeaderList myChallengeList = rootView.findViewById(id);
      if (myChallengeList == null) {
        break missingId;
      }

      // Every lookup succeeded by this point, so all seven @NonNull fields receive real views. The
      // cast requires the layout root to be a CoordinatorLayout.
      return new FragmentSquareFeedBinding((CoordinatorLayout) rootView, appBar,
          horizontalPullGroup, list, movedView, myChallenge, myChallengeEmptyView, myChallengeList);
    }
    // The message carries the resource name of the first missing id, which the
    // NullPointerException then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
