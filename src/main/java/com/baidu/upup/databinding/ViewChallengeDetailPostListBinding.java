/*
 * Gives typed access to the views of the challenge detail post list layout: a header with a title,
 * a post count and three text buttons, plus a content frame holding a RecyclerView and a
 * LoadDataLayout. inflate builds the view tree and passes its root to bind. bind resolves all nine
 * children by id before constructing the binding, so a built instance never holds a null field.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.yoopu.R;

/**
 * 挑战详情投稿列表
 */
public final class ViewChallengeDetailPostListBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHottest;

  @NonNull
  public final TextView btnMine;

  @NonNull
  public final TextView btnNewest;

  @NonNull
  public final FrameLayout contentWrapper;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final LoadDataLayout postLoadingView;

  @NonNull
  public final RelativeLayout postsHeader;

  @NonNull
  public final TextView tvPostNum;

  @NonNull
  public final TextView tvTitle;

  private ViewChallengeDetailPostListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHottest, @NonNull TextView btnMine, @NonNull TextView btnNewest,
      @NonNull FrameLayout contentWrapper, @NonNull RecyclerView postList,
      @NonNull LoadDataLayout postLoadingView, @NonNull RelativeLayout postsHeader,
      @NonNull TextView tvPostNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHottest = btnHottest;
    this.btnMine = btnMine;
    this.btnNewest = btnNewest;
    this.contentWrapper = contentWrapper;
    this.postList = postList;
    this.postLoadingView = postLoadingView;
    this.postsHeader = postsHeader;
    this.tvPostNum = tvPostNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeDetailPostListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeDetailPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so it returns the inflated root rather
    // than parent, while still taking layout params from parent when one is given.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_challenge_detail_post_list, parent, false);
    // Attaching is done by hand here; a true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeDetailPostListBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so breaking out on the first null leaves id
    // at that view's id for the error below, and later views are not searched.
    missingId: {
      id = R.id.btn_hottest;
      TextView btnHottest = rootView.findViewById(id);
      if (btnHottest == null) {
        break missingId;
      }

      id = R.id.btn_mine;
      TextView btnMine = rootView.findViewById(id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.btn_newest;
      TextView btnNewest = rootView.findViewById(id);
      if (btnNewest == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      FrameLayout contentWrapper = rootView.findViewById(id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.post_list;
      // findViewById returns the type asked for, so a view with this id that is not a RecyclerView
      // fails with ClassCastException rather than returning null.
      RecyclerView postList = rootView.findViewById(id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.post_loading_view;
      LoadDataLayout postLoadingView = rootView.findViewById(id);
      if (postLoadingView == null) {
        break missingId;
      }

      id = R.id.postsHeader;
      RelativeLayout postsHeader = rootView.findViewById(id);
      if (postsHeader == null) {
        break missingId;
      }

      id = R.id.tv_post_num;
      TextView tvPostNum = rootView.findViewById(id);
      if (tvPostNum == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewChallengeDetailPostListBinding((LinearLayout) rootView, btnHottest, btnMine,
          btnNewest, contentWrapper, postList, postLoadingView, postsHeader, tvPostNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
