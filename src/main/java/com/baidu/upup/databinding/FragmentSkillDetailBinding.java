/*
 * Binds the skill-detail layout, a FrameLayout root, to six child views: an ImageView, a
 * RecyclerView, a LoadDataLayout, a SmartRefreshLayout, a TitleBarView and a FrameLayout. inflate
 * inflates the layout and hands the root to bind. bind checks the ids in field order and stops at
 * the first missing one. btn_back_white and title_bar_container come from com.baidu.upup.R; the
 * other four ids come from com.baidu.yoopu.R.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.upup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSkillDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBackWhite;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadDataLayout loadingView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final FrameLayout titleBarContainer;

  private FragmentSkillDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBackWhite, @NonNull RecyclerView list,
      @NonNull LoadDataLayout loadingView, @NonNull SmartRefreshLayout refresh,
      @NonNull TitleBarView titleBar, @NonNull FrameLayout titleBarContainer) {
    this.rootView = rootView;
    this.btnBackWhite = btnBackWhite;
    this.list = list;
    this.loadingView = loadingView;
    this.refresh = refresh;
    this.titleBar = titleBar;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, then added explicitly, so bind
    // receives the inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_skill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkillDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null exits this block with id set to that lookup. For example, with
    // btnBackWhite found and list missing, id is the list id from com.baidu.yoopu.R, and the
    // exception reports that resource name.
    missingId: {
      id = R.id.btn_back_white;
      ImageView btnBackWhite = rootView.findViewById(id);
      if (btnBackWhite == null) {
        break missingId;
      }

      // findViewById matches the integer held by whichever R class is named, so the inflated
      // layout's view must carry this exact id for the lookup to succeed.
      id = com.baidu.yoopu.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.loading_view;
      LoadDataLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.refresh;
      SmartRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      FrameLayout titleBarContainer = rootView.findViewById(id);
      if (titleBarContainer == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeed, so every public field is
      // non-null, in line with its @NonNull annotation.
      return new FragmentSkillDetailBinding((FrameLayout) rootView, btnBackWhite, list, loadingView,
          refresh, titleBar, titleBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
