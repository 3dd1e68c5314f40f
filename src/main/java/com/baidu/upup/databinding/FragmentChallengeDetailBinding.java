/*
 * Binds fragment_challenge_detail: nineteen child views, plus the FrameLayout root, which is
 * exposed again as the root field. The children include an app bar with a collapsing toolbar, a
 * refreshable RecyclerView, a loading view, header image views, a bottom bar and four ViewStubs.
 * The inflate overloads create the view and pass it to bind. bind resolves every child in a fixed
 * order and builds the instance only when all are present. The ViewStub fields keep references to
 * the stubs themselves, so inflating a stub does not update this binding.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.ui.challenge.detail.ChallengeDetailBottomBarView;
import com.baidu.yoopu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentChallengeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ChallengeDetailBottomBarView bottomBar;

  @NonNull
  public final ImageView btnWhiteBack;

  @NonNull
  public final ImageView btnWhiteMore;

  @NonNull
  public final TitleBarView challengeTitleBar;

  @NonNull
  public final CollapsingToolbarLayout collapsedToolbar;

  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flChallengeHeader;

  @NonNull
  public final NetImgView ivChallengeHeader;

  @NonNull
  public final View ivHeaderMask;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadDataLayout loadingView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final FrameLayout root;

  /**
   * A ViewStub leaves the hierarchy once it is inflated. Calling bind on this root after any of
   * the stubs has been inflated finds that stub's id only if the inflated view carries the same
   * id; otherwise bind throws.
   */
  @NonNull
  public final ViewStub stubGuideCheck;

  @NonNull
  public final ViewStub stubGuideJoin;

  @NonNull
  public final ViewStub stubSeriesTitleBar;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CardView videoViewContainer;

  /**
   * Like the other stubs, this field still points at the stub after it is inflated; the view it
   * produces has to be taken from the return value of inflate.
   */
  @NonNull
  public final ViewStub viewPagerStub;

  @NonNull
  public final FrameLayout whiteTitle;

  private FragmentChallengeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ChallengeDetailBottomBarView bottomBar,
      @NonNull ImageView btnWhiteBack, @NonNull ImageView btnWhiteMore,
      @NonNull TitleBarView challengeTitleBar, @NonNull CollapsingToolbarLayout collapsedToolbar,
      @NonNull View emptyView, @NonNull FrameLayout flChallengeHeader,
      @NonNull NetImgView ivChallengeHeader, @NonNull View ivHeaderMask, @NonNull RecyclerView list,
      @NonNull LoadDataLayout loadingView, @NonNull SmartRefreshLayout refresh,
      @NonNull FrameLayout root, @NonNull ViewStub stubGuideCheck,
      @NonNull ViewStub stubGuideJoin, @NonNull ViewStub stubSeriesTitleBar,
      @NonNull Toolbar toolBar, @NonNull CardView videoViewContainer,
      @NonNull ViewStub viewPagerStub, @NonNull FrameLayout whiteTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.btnWhiteBack = btnWhiteBack;
    this.btnWhiteMore = btnWhiteMore;
    this.challengeTitleBar = challengeTitleBar;
    this.collapsedToolbar = collapsedToolbar;
    this.emptyView = emptyView;
    this.flChallengeHeader = flChallengeHeader;
    this.ivChallengeHeader = ivChallengeHeader;
    this.ivHeaderMask = ivHeaderMask;
    this.list = list;
    this.loadingView = loadingView;
    this.refresh = refresh;
    this.root = root;
    this.stubGuideCheck = stubGuideCheck;
    this.stubGuideJoin = stubGuideJoin;
    this.stubSeriesTitleBar = stubSeriesTitleBar;
    this.toolBar = toolBar;
    this.videoViewContainer = videoViewContainer;
    this.viewPagerStub = viewPagerStub;
    this.whiteTitle = whiteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with com.baidu.upup.R, while the bare R used for most ids here is
    // com.baidu.yoopu.R. ivHeaderMask is the only id taken from the former. Attaching is left to
    // addView so that bind receives the inflated root; attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_challenge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are eighteen id lookups in this block, each preceded by storing its id, so a break
    // always leaves id naming the view that failed. Example: if list and refresh are both missing,
    // control leaves at list, and refresh is never searched for.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ChallengeDetailBottomBarView bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_white_back;
      ImageView btnWhiteBack = rootView.findViewById(id);
      if (btnWhiteBack == null) {
        break missingId;
      }

      id = R.id.btn_white_more;
      ImageView btnWhiteMore = rootView.findViewById(id);
      if (btnWhiteMore == null) {
        break missingId;
      }

      id = R.id.challenge_title_bar;
      TitleBarView challengeTitleBar = rootView.findViewById(id);
      if (challengeTitleBar == null) {
        break missingId;
      }

      id = R.id.collapsedToolbar;
      CollapsingToolbarLayout collapsedToolbar = rootView.findViewById(id);
      if (collapsedToolbar == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.flChallengeHeader;
      FrameLayout flChallengeHeader = rootView.findViewById(id);
      if (flChallengeHeader == null) {
        break missingId;
      }

      id = R.id.ivChallengeHeader;
      NetImgView ivChallengeHeader = rootView.findViewById(id);
      if (ivChallengeHeader == null) {
        break missingId;
      }

      // ivHeaderMask is the one id here taken from com.baidu.upup.R; the same name under the bare
      // R would refer to a different class's field.
      id = com.baidu.upup.R.id.ivHeaderMask;
      View ivHeaderMask = rootView.findViewById(id);
      if (ivHeaderMask == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadDataLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // The root field is the bound view itself, cast rather than looked up. It has no id check,
      // cannot trigger the exception, and is the same object that getRoot() returns. A root that
      // is not a FrameLayout throws ClassCastException here, before the stub lookups.
      FrameLayout root = (FrameLayout) rootView;

      // The three stubs, stub_guide_check, stub_guide_join and stubSeriesTitleBar, are required
      // like any other view. A stub that has already been inflated is no longer a child, so its
      // lookup can fail here.
      id = R.id.stub_guide_check;
      ViewStub stubGuideCheck = rootView.findViewById(id);
      if (stubGuideCheck == null) {
        break missingId;
      }

      id = R.id.stub_guide_join;
      ViewStub stubGuideJoin = rootView.findViewById(id);
      if (stubGuideJoin == null) {
        break missingId;
      }

      id = R.id.stubSeriesTitleBar;
      ViewStub stubSeriesTitleBar = rootView.findViewById(id);
      if (stubSeriesTitleBar == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      CardView videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // viewPagerStub is checked just like the other stubs.
      id = R.id.viewPagerStub;
      ViewStub viewPagerStub = rootView.findViewById(id);
      if (viewPagerStub == null) {
        break missingId;
      }

      id = R.id.whiteTitle;
      FrameLayout whiteTitle = rootView.findViewById(id);
      if (whiteTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Swapping two of the same type,
      // such as the four ViewStubs or the three FrameLayouts, would still compile but would bind
      // the wrong views.
      return new FragmentChallengeDetailBinding((FrameLayout) rootView, appBar, bottomBar,
          btnWhiteBack, btnWhiteMore, challengeTitleBar, collapsedToolbar, emptyView,
          flChallengeHeader, ivChallengeHeader, ivHeaderMask, list, loadingView, refresh, root,
          stubGuideCheck, stubGuideJoin, stubSeriesTitleBar, toolBar, videoViewContainer,
          viewPagerStub, whiteTitle);
    }
    // Reached only when a lookup breaks out; getResourceName gives the package:type/name form of
    // the stored id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
