/*
 * Binds fragment_challenge, exposing an app bar, two image buttons, a feed view, an empty-state
 * text and a header list as required fields. The inflate overloads create the view and pass it to
 * bind. bind looks up each child in a fixed order and throws on the first one that is missing.
 * Resource ids come from two R classes: the bare R is com.baidu.yoopu.R, and the rest are written
 * out as com.baidu.upup.R.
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

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.upup.ui.challenge.mychallenge.MyChallengeHeaderList;
import com.baidu.upup.ui.feed.UPChallengeFeedView;
import com.baidu.yoopu.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentChallengeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HAImageView btnSearch;

  @NonNull
  public final HAImageView btnSkillPlanet;

  @NonNull
  public final UPChallengeFeedView challengeFeedView;

  @NonNull
  public final FrameLayout challengeRoot;

  @NonNull
  public final TextView myChallengeEmptyView;

  @NonNull
  public final MyChallengeHeaderList myChallengeList;

  private FragmentChallengeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull HAImageView btnSearch, @NonNull HAImageView btnSkillPlanet,
      @NonNull UPChallengeFeedView challengeFeedView, @NonNull FrameLayout challengeRoot,
      @NonNull TextView myChallengeEmptyView, @NonNull MyChallengeHeaderList myChallengeList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSearch = btnSearch;
    this.btnSkillPlanet = btnSkillPlanet;
    this.challengeFeedView = challengeFeedView;
    this.challengeRoot = challengeRoot;
    this.myChallengeEmptyView = myChallengeEmptyView;
    this.myChallengeList = myChallengeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind gets the inflated FrameLayout root. attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order app_bar, btn_search, btn_skill_planet, challenge_feed_view,
    // my_challenge_empty_view, my_challenge_list sets which id is reported. Example: if both the
    // feed view and the list are missing, the message names challenge_feed_view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.btn_search;
      HAImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.btn_skill_planet;
      HAImageView btnSkillPlanet = rootView.findViewById(id);
      if (btnSkillPlanet == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.challenge_feed_view;
      UPChallengeFeedView challengeFeedView = rootView.findViewById(id);
      if (challengeFeedView == null) {
        break missingId;
      }

      // challengeRoot is the root itself, cast instead of searched for. It can never take the
      // missing-id path, and it is the same object that getRoot() returns. id is left unchanged
      // here, and the next lookup overwrites it before any break.
      FrameLayout challengeRoot = (FrameLayout) rootView;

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

      // The cast has already succeeded at challengeRoot, so by this point a non-FrameLayout root
      // has thrown ClassCastException before any of the remaining lookups ran.
      return new FragmentChallengeBinding((FrameLayout) rootView, appBar, btnSearch, btnSkillPlanet,
          challengeFeedView, challengeRoot, myChallengeEmptyView, myChallengeList);
    }
    // This runs only after a break, with id pointing at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
