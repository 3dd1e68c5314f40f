/*
 * Inflates or wraps the comment-detail layout and keeps typed references to its seven required
 * children. Both inflate overloads end in bind. bind finds each child under the root by id, in
 * declaration order, and stops at the first one that is absent. It then throws with that id's
 * resource name, so a binding that is returned never holds a null view. Callers reach the views
 * only through the public final fields and getRoot.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.TitleBarView;
import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.yoopu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCommentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final NetImgView ivAvatar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadDataLayout loadingView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentCommentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout commentLayout, @NonNull TextView content,
      @NonNull NetImgView ivAvatar, @NonNull RecyclerView list,
      @NonNull LoadDataLayout loadingView, @NonNull SmartRefreshLayout refresh,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.list = list;
    this.loadingView = loadingView;
    this.refresh = refresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root instead of the parent.
    // That root is what bind must search.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_comment_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported. For example, if both list and title_bar are absent, the break happens at list
      // and the message names list.
      id = R.id.comment_layout;
      ConstraintLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      // This id comes from com.baidu.upup.R while the other ids here come from com.baidu.yoopu.R,
      // as imported.
      id = com.baidu.upup.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetImgView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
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

      id = R.id.title_bar;
      TitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a FrameLayout or this cast
      // throws.
      return new FragmentCommentDetailBinding((FrameLayout) rootView, commentLayout, content,
          ivAvatar, list, loadingView, refresh, titleBar);
    }
    // getResourceName turns the id left in id at the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
