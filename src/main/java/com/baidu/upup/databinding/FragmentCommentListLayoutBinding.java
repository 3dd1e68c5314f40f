/*
 * Inflates or wraps the comment-list layout and keeps typed references to eleven views plus the
 * root. Both inflate overloads end in bind, which checks each child by id in declaration order. At
 * the first missing view, bind throws naming that view's id. One field, root, is not looked up;
 * bind fills it with the root view cast to SoftKeyboardRelativeLayout, so it and rootView are the
 * same object. Ids are read from both com.baidu.yoopu.R and com.baidu.upup.R, as each line states,
 * while the layout itself comes from com.baidu.upup.R.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.SoftKeyboardRelativeLayout;
import com.baidu.hatch.baseui.HAImageView;
import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.yoopu.R;

public final class FragmentCommentListLayoutBinding implements ViewBinding {
  @NonNull
  private final SoftKeyboardRelativeLayout rootView;

  @NonNull
  public final LoadDataLayout commentLoadData;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RelativeLayout fl;

  @NonNull
  public final HAImageView ivClose;

  @NonNull
  public final LinearLayout rlCommentNew;

  @NonNull
  public final RelativeLayout rlCommentRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Same instance as rootView, returned by getRoot as well.
   */
  @NonNull
  public final SoftKeyboardRelativeLayout root;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final TextView tvDetailCount;

  @NonNull
  public final LinearLayout view;

  /**
   * Private so that only bind creates instances, after every required view has been found
   * non-null.
   */
  private FragmentCommentListLayoutBinding(@NonNull SoftKeyboardRelativeLayout rootView,
      @NonNull LoadDataLayout commentLoadData, @NonNull CoordinatorLayout coordinator,
      @NonNull RelativeLayout fl, @NonNull HAImageView ivClose,
      @NonNull LinearLayout rlCommentNew, @NonNull RelativeLayout rlCommentRoot,
      @NonNull RelativeLayout rlTitle, @NonNull SoftKeyboardRelativeLayout root,
      @NonNull RecyclerView rvCommentList, @NonNull TextView tvDetailCount,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.commentLoadData = commentLoadData;
    this.coordinator = coordinator;
    this.fl = fl;
    this.ivClose = ivClose;
    this.rlCommentNew = rlCommentNew;
    this.rlCommentRoot = rlCommentRoot;
    this.rlTitle = rlTitle;
    this.root = root;
    this.rvCommentList = rvCommentList;
    this.tvDetailCount = tvDetailCount;
    this.view = view;
  }

  @Override
  @NonNull
  public SoftKeyboardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached and root layout_ attributes stay
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the inflater hands back the new root, which bind must
    // search. A given parent still supplies layout params.
    View root = inflater.inflate(com.baidu.upup.R.layout.fragment_comment_list_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      // Lookups follow this fixed order, and id is overwritten before each one. If both fl and
      // view are absent, the break happens at fl and only fl is reported.
      id = R.id.comment_load_data;
      LoadDataLayout commentLoadData = rootView.findViewById(id);
      if (commentLoadData == null) {
        break missingId;
      }

      // coordinator, fl, rl_title and tv_detail_count use ids from com.baidu.upup.R; the rest use
      // com.baidu.yoopu.R.
      id = com.baidu.upup.R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.fl;
      RelativeLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HAImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_comment_new;
      LinearLayout rlCommentNew = rootView.findViewById(id);
      if (rlCommentNew == null) {
        break missingId;
      }

      id = R.id.rl_comment_root;
      RelativeLayout rlCommentRoot = rootView.findViewById(id);
      if (rlCommentRoot == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // This cast comes after seven successful lookups, so any of those missing views is reported
      // before a wrong root type is.
      SoftKeyboardRelativeLayout root = (SoftKeyboardRelativeLayout) rootView;

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = rootView.findViewById(id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = com.baidu.upup.R.id.tv_detail_count;
      TextView tvDetailCount = rootView.findViewById(id);
      if (tvDetailCount == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as root.
      return new FragmentCommentListLayoutBinding((SoftKeyboardRelativeLayout) rootView,
          commentLoadData, coordinator, fl, ivClose, rlCommentNew, rlCommentRoot, rlTitle, root,
          rvCommentList, tvDetailCount, view);
    }
    // The resource name of the last id assigned before the break becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
