/*
 * Holds typed references to the home layout's views: the root frame, two HAImageView buttons and
 * the UPHomeFeedView. The inflate overloads build the tree from fragment_home and pass its root to
 * bind. bind looks up each required child in order and throws as soon as one is absent. The root
 * frame is exposed twice, through getRoot and as feedRoot.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.upup.R;
import com.baidu.upup.ui.feed.UPHomeFeedView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HAImageView btnChallengeMore;

  @NonNull
  public final HAImageView btnSearch;

  @NonNull
  public final FrameLayout feedRoot;

  @NonNull
  public final UPHomeFeedView feedTabContainer;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull HAImageView btnChallengeMore,
      @NonNull HAImageView btnSearch, @NonNull FrameLayout feedRoot,
      @NonNull UPHomeFeedView feedTabContainer) {
    this.rootView = rootView;
    this.btnChallengeMore = btnChallengeMore;
    this.btnSearch = btnSearch;
    this.feedRoot = feedRoot;
    this.feedTabContainer = feedTabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the returned root is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root for bind; attaching is done afterwards
    // with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed; for example, if btn_search is absent,
    // btn_challenge_more is still found, but the message names btn_search.
    missingId: {
      id = R.id.btn_challenge_more;
      HAImageView btnChallengeMore = rootView.findViewById(id);
      if (btnChallengeMore == null) {
        break missingId;
      }

      id = R.id.btn_search;
      HAImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // feedRoot is not looked up: it is the root view itself, so it needs no null check and is
      // the same object getRoot returns.
      FrameLayout feedRoot = (FrameLayout) rootView;

      id = R.id.feed_tab_container;
      UPHomeFeedView feedTabContainer = rootView.findViewById(id);
      if (feedTabContainer == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, btnChallengeMore, btnSearch, feedRoot,
          feedTabContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
