/*
 * Gathers fourteen views of a feed function bar, rooted in a LinearLayout, into one object with
 * final fields. inflate creates the tree from a layout in the imported R class and passes it to
 * bind, which may also receive a tree inflated elsewhere. The ids come from two R classes: the
 * imported one and com.baidu.yoopu.R, written out in full. bind reports only the first id it fails
 * to find, in declaration order.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.hatch.baseui.stroketextview.StrokeTextView;
import com.baidu.upup.R;
import com.baidu.upup.ui.templates.views.FeedJoinButton;
import com.baidu.upup.ui.templates.views.JoinedMembersView;

public final class ViewFeedFunctionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UPImageView btnComment;

  @NonNull
  public final UPImageView btnLike;

  @NonNull
  public final UPImageView btnMore;

  /**
   * emptyView and emptyView2 are typed as plain View, so a view of any class under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final View emptyView2;

  @NonNull
  public final FeedJoinButton feedJoinButton;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  /**
   * The generic findViewById casts to JoinedMembersView at bind time. A view of another class with
   * this id throws ClassCastException in bind, not when the field is used.
   */
  @NonNull
  public final JoinedMembersView llMembers;

  @NonNull
  public final LinearLayout llPostInteraction;

  @NonNull
  public final TextView tvAgreed;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvEditComment;

  /**
   * tvLikeCount is typed as StrokeTextView rather than TextView, so the layout element under this
   * id has to be that class or bind fails with a cast error.
   */
  @NonNull
  public final StrokeTextView tvLikeCount;

  private ViewFeedFunctionBarBinding(@NonNull LinearLayout rootView,
      @NonNull UPImageView btnComment, @NonNull UPImageView btnLike, @NonNull UPImageView btnMore,
      @NonNull View emptyView, @NonNull View emptyView2, @NonNull FeedJoinButton feedJoinButton,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike,
      @NonNull JoinedMembersView llMembers, @NonNull LinearLayout llPostInteraction,
      @NonNull TextView tvAgreed, @NonNull TextView tvCommentCount, @NonNull TextView tvEditComment,
      @NonNull StrokeTextView tvLikeCount) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.feedJoinButton = feedJoinButton;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llMembers = llMembers;
    this.llPostInteraction = llPostInteraction;
    this.tvAgreed = tvAgreed;
    this.tvCommentCount = tvCommentCount;
    this.tvEditComment = tvEditComment;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedFunctionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedFunctionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attachment happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_feed_function_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedFunctionBarBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in field order, from btn_comment to tv_like_count. For example, if only
    // llMembers and tv_agreed were missing, the exception would name llMembers, because bind stops
    // at the first gap and never tries the later ids.
    missingId: {
      id = R.id.btn_comment;
      UPImageView btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_like;
      UPImageView btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      // From btn_more on, ids are taken from com.baidu.yoopu.R, while btn_comment and btn_like use
      // the imported R. Only the int values matter to findViewById, and each has to match the id
      // used in the inflated layout.
      id = com.baidu.yoopu.R.id.btn_more;
      UPImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.empty_view2;
      View emptyView2 = rootView.findViewById(id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.feed_join_button;
      FeedJoinButton feedJoinButton = rootView.findViewById(id);
      if (feedJoinButton == null) {
        break missingId;
      }

      // ll_comment is the only id after btn_like that is read from the imported R class again. The
      // lookups before and after it use com.baidu.yoopu.R.
      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.llMembers;
      JoinedMembersView llMembers = rootView.findViewById(id);
      if (llMembers == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.llPostInteraction;
      LinearLayout llPostInteraction = rootView.findViewById(id);
      if (llPostInteraction == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_agreed;
      TextView tvAgreed = rootView.findViewById(id);
      if (tvAgreed == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tvEditComment;
      TextView tvEditComment = rootView.findViewById(id);
      if (tvEditComment == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_like_count;
      StrokeTextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws. All fourteen children are passed
      // positionally, so the argument order has to follow the constructor's parameter list
      // exactly.
      return new ViewFeedFunctionBarBinding((LinearLayout) rootView, btnComment, btnLike, btnMore,
          emptyView, emptyView2, feedJoinButton, llComment, llLike, llMembers, llPostInteraction,
          tvAgreed, tvCommentCount, tvEditComment, tvLikeCount);
    }
    // id still holds the last value assigned before the break, which is the missing view's id. Its
    // resource name is what the NullPointerException message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
