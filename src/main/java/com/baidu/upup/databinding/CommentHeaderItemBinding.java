/*
 * Binds the comment header layout, pulling the avatar, content text, like icon, like count, like
 * wrapper, name, time and author tag views out of one LinearLayout tree into final fields. The
 * inflate overloads build the tree from comment_header_item and pass its root to bind. Bind looks
 * up each child in a fixed order and stops at the first one it cannot find, reporting it by
 * resource name. The header field is never looked up; it is the root itself, so callers can reach
 * the root by either name.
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

public final class CommentHeaderItemBinding implements ViewBinding {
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

  /**
   * Same object that getRoot returns, since bind passes the root LinearLayout for both rootView
   * and header.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivAuthorTag;

  /**
   * Private so that instances come only from bind, after each looked-up child has been found
   * non-null.
   */
  private CommentHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CertifiedAvatarView commentAvatar, @NonNull EllipsizeTextView commentContent,
      @NonNull HAImageView commentLike, @NonNull TextView commentLikeNum,
      @NonNull LinearLayout commentLikeWrapper, @NonNull TextView commentName,
      @NonNull TextView commentTime, @NonNull LinearLayout header, @NonNull ImageView ivAuthorTag) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentContent = commentContent;
    this.commentLike = commentLike;
    this.commentLikeNum = commentLikeNum;
    this.commentLikeWrapper = commentLikeWrapper;
    this.commentName = commentName;
    this.commentTime = commentTime;
    this.header = header;
    this.ivAuthorTag = ivAuthorTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next
    // step, so the returned binding wraps the header layout and not the parent.
    View root = inflater.inflate(R.layout.comment_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all eight looked-up ids, for example a row view already
   * inflated elsewhere, because findViewById searches the view and its descendants.
   */
  @NonNull
  public static CommentHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming exactly the view that
    // was null. For example, if comment_like is absent, the avatar and content lookups pass, id is
    // R.id.comment_like, and the exception message ends with that view's resource name.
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

      // Not a lookup, so this step cannot break out of the block. It does throw a
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.iv_author_tag;
      ImageView ivAuthorTag = rootView.findViewById(id);
      if (ivAuthorTag == null) {
        break missingId;
      }

      return new CommentHeaderItemBinding((LinearLayout) rootView, commentAvatar, commentContent,
          commentLike, commentLikeNum, commentLikeWrapper, commentName, commentTime, header,
          ivAuthorTag);
    }
    // Reached only by a break; the numeric id is turned into its full resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
