/*
 * Collects every view the fragment_my layout needs into final typed fields, from the coordinator,
 * app bar and collapsing toolbar through the title bar buttons and texts to the indicator and view
 * pager. Construction runs inflate, then bind, then the private constructor. bind looks up twenty
 * views under the root in a fixed order and stops at the first absent one with a
 * NullPointerException that names it. The included user-info subtree is not kept as a plain view;
 * it is wrapped in its own FragmentMyUserInfoBinding and reached through layoutUserInfo.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.baidu.hatch.baseui.ViewPagerFixed;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;
import com.baidu.upup.ui.me.MeScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final NetImgView ivUser;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Nested binding for the included user-info layout rather than a raw view; its own fields give
   * access to the children of that subtree.
   */
  @NonNull
  public final FragmentMyUserInfoBinding layoutUserInfo;

  @NonNull
  public final FrameLayout llUserHeader;

  @NonNull
  public final MeScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageButton titleBarBack;

  @NonNull
  public final ImageView titleBarIvDraft;

  @NonNull
  public final ImageView titleBarIvSetting;

  @NonNull
  public final NetImgView titleBarIvUser;

  /**
   * 关注按钮
   */
  @NonNull
  public final TextView titleBarTvFollow;

  @NonNull
  public final TextView titleBarTvMessage;

  @NonNull
  public final TextView titleBarTvUser;

  @NonNull
  public final ViewPagerFixed viewpager;

  /**
   * Private, so instances come only from bind, which has already null-checked every view argument.
   */
  private FragmentMyBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull MagicIndicator indicator,
      @NonNull ImageView ivEdit, @NonNull NetImgView ivUser, @NonNull LinearLayout layoutContent,
      @NonNull FragmentMyUserInfoBinding layoutUserInfo, @NonNull FrameLayout llUserHeader,
      @NonNull MeScrollView nestedScrollView, @NonNull SmartRefreshLayout refresh,
      @NonNull RelativeLayout titleBar, @NonNull ImageButton titleBarBack,
      @NonNull ImageView titleBarIvDraft, @NonNull ImageView titleBarIvSetting,
      @NonNull NetImgView titleBarIvUser, @NonNull TextView titleBarTvFollow,
      @NonNull TextView titleBarTvMessage, @NonNull TextView titleBarTvUser,
      @NonNull ViewPagerFixed viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.indicator = indicator;
    this.ivEdit = ivEdit;
    this.ivUser = ivUser;
    this.layoutContent = layoutContent;
    this.layoutUserInfo = layoutUserInfo;
    this.llUserHeader = llUserHeader;
    this.nestedScrollView = nestedScrollView;
    this.refresh = refresh;
    this.titleBar = titleBar;
    this.titleBarBack = titleBarBack;
    this.titleBarIvDraft = titleBarIvDraft;
    this.titleBarIvSetting = titleBarIvSetting;
    this.titleBarIvUser = titleBarIvUser;
    this.titleBarTvFollow = titleBarTvFollow;
    this.titleBarTvMessage = titleBarTvMessage;
    this.titleBarTvUser = titleBarTvUser;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no container layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, not the parent; adding it
    // to parent happens next and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and each miss breaks out with id still naming the view just
    // searched, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_user;
      NetImgView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // Found first as a plain View because the included layout is bound separately below; the
      // null check has to come before the view is handed to that bind.
      id = R.id.layout_user_info;
      View layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the outer one is built, so the
      // layoutUserInfo field holds a binding, not the view.
      FragmentMyUserInfoBinding binding_layoutUserInfo = FragmentMyUserInfoBinding.bind(layoutUserInfo);

      id = R.id.ll_user_header;
      FrameLayout llUserHeader = rootView.findViewById(id);
      if (llUserHeader == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      MeScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // This id and the title_bar id come from com.baidu.yoopu.R rather than com.baidu.upup.R;
      // each value must match the id the inflated layout's view carries, or the lookup returns
      // null.
      id = com.baidu.yoopu.R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      ImageButton titleBarBack = rootView.findViewById(id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_bar_iv_draft;
      ImageView titleBarIvDraft = rootView.findViewById(id);
      if (titleBarIvDraft == null) {
        break missingId;
      }

      id = R.id.title_bar_iv_setting;
      ImageView titleBarIvSetting = rootView.findViewById(id);
      if (titleBarIvSetting == null) {
        break missingId;
      }

      id = R.id.title_bar_iv_user;
      NetImgView titleBarIvUser = rootView.findViewById(id);
      if (titleBarIvUser == null) {
        break missingId;
      }

      // Like every other child here, the follow text view is required, so a layout without it
      // fails in bind rather than later at first use.
      id = R.id.title_bar_tv_follow;
      TextView titleBarTvFollow = rootView.findViewById(id);
      if (titleBarTvFollow == null) {
        break missingId;
      }

      id = R.id.title_bar_tv_message;
      TextView titleBarTvMessage = rootView.findViewById(id);
      if (titleBarTvMessage == null) {
        break missingId;
      }

      id = R.id.title_bar_tv_user;
      TextView titleBarTvUser = rootView.findViewById(id);
      if (titleBarTvUser == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerFixed viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root cast is the last check and throws
      // ClassCastException for a root that is not a FrameLayout.
      return new FragmentMyBinding((FrameLayout) rootView, appbar, collapsingToolbarLayout,
          coordinatorLayout, indicator, ivEdit, ivUser, layoutContent, binding_layoutUserInfo,
          llUserHeader, nestedScrollView, refresh, titleBar, titleBarBack, titleBarIvDraft,
          titleBarIvSetting, titleBarIvUser, titleBarTvFollow, titleBarTvMessage, titleBarTvUser,
          viewpager);
    }
    // Resolves id to its package:id/name form; the exception type is NullPointerException even
    // though the cause is a missing layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
