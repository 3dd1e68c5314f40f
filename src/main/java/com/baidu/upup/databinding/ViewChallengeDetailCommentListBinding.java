/*
 * Gives typed access to the views of the challenge detail comment list layout: a next button, a
 * comment wrapper, a post-comment text and a title. Instances come only from bind or the inflate
 * overloads, which inflate the layout and hand its root to bind, and the final fields tie a
 * binding to that one view tree.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

/**
 * 挑战详情页评论列表
 */
public final class ViewChallengeDetailCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final LinearLayout commentListWrapper;

  @NonNull
  public final TextView tvPostComment;

  @NonNull
  public final TextView tvTitle;

  private ViewChallengeDetailCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNext, @NonNull LinearLayout commentListWrapper,
      @NonNull TextView tvPostComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.commentListWrapper = commentListWrapper;
    this.tvPostComment = tvPostComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent yet return the
    // inflated root itself, not parent; attaching happens below only when asked, and then parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_challenge_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeDetailCommentListBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in order, and id is set before each search, so a null result breaks out
    // with id naming the first absent view.
    missingId: {
      id = R.id.btn_next;
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.commentListWrapper;
      LinearLayout commentListWrapper = rootView.findViewById(id);
      if (commentListWrapper == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_post_comment;
      TextView tvPostComment = rootView.findViewById(id);
      if (tvPostComment == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewChallengeDetailCommentListBinding((LinearLayout) rootView, btnNext,
          commentListWrapper, tvPostComment, tvTitle);
    }
    // For example, a layout without btn_next leaves id at R.id.btn_next, and getResourceName turns
    // it into the readable name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
