/*
 * Binds one comment row layout to typed fields: avatar, content text, like icon, like count, like
 * wrapper, name, time and author tag, all under a LinearLayout root. Inflate builds the tree from
 * comment_item and passes the root to bind. Bind finds each child by id in declaration order and
 * throws on the first one missing, naming it. The llReply field is not found by id but is the root
 * LinearLayout itself, so it and getRoot return the same view.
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

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.upup.R;
import com.baidu.upup.ui.comment.view.EllipsizeTextView;
import com.baidu.upup.ui.view.CertifiedAvatarView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CertifiedAvatarView commentAvatar;

  @NonNull
  public final EllipsizeTextView commentContent;

  @NonNull
  public final HAImageView commentLike;

  @NonNull
  public final TextView commentLikeNum;

  @NonNull
  public final LinearLayout commentLikeWrapper;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ImageView ivAuthorTag;

  /**
   * Holds the root LinearLayout, the same object as rootView, rather than a separate child view.
   */
  @NonNull
  public final LinearLayout llReply;

  /**
   * Only bind calls this, once all eight lookups have succeeded, which is what makes the non-null
   * annotations on the fields hold.
   */
  private CommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CertifiedAvatarView commentAvatar, @NonNull EllipsizeTextView commentContent,
      @NonNull HAImageView commentLike, @NonNull TextView commentLikeNum,
      @NonNull LinearLayout commentLikeWrapper, @NonNull TextView commentName,
      @NonNull TextView commentTime, @NonNull ImageView ivAuthorTag,
      @NonNull LinearLayout llReply) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentContent = commentContent;
    this.commentLike = commentLike;
    this.commentLikeNum = commentLikeNum;
    this.commentLikeWrapper = commentLikeWrapper;
    this.commentName = commentName;
    this.commentTime = commentTime;
    this.ivAuthorTag = ivAuthorTag;
    this.llReply = llReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false a non-null parent only supplies layout params. The separate addView
    // call then attaches the row when asked, and bind still receives the row's own root.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the eight ids; the ids are searched through the whole
   * subtree, not just direct children.
   */
  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets one shared throw serve every lookup. Each step writes its id before
    // searching, so after a break, id is the first view not found. For example, when only
    // comment_time is missing, seven lookups pass and the break leaves id set to
    // R.id.comment_time.
    missingId: {
      id = R.id.comment_avatar;
      CertifiedAvatarView commentAvatar = rootView.findViewById(id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.comment_content;
      EllipsizeTextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_like;
      HAImageView commentLike = rootView.findViewById(id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.comment_like_num;
      TextView commentLikeNum = rootView.findViewById(id);
      if (commentLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_like_wrapper;
      LinearLayout commentLikeWrapper = rootView.findViewById(id);
      if (commentLikeWrapper == null) {
        break missingId;
      }

      id = R.id.comment_name;
      TextView commentName = rootView.findViewById(id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.iv_author_tag;
      ImageView ivAuthorTag = rootView.findViewById(id);
      if (ivAuthorTag == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step cannot break out, but a root
      // that is not a LinearLayout throws a ClassCastException here.
      LinearLayout llReply = (LinearLayout) rootView;

      return new CommentItemBinding((LinearLayout) rootView, commentAvatar, commentContent,
          commentLike, commentLikeNum, commentLikeWrapper, commentName, commentTime, ivAuthorTag,
          llReply);
    }
    // Runs only after a break; getResourceName converts the stored id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
