/*
 * Binds the list_comment_item layout, a comment row with an "all replies" text, a RecyclerView of
 * replies and a reply container. inflate builds the row and hands it to bind. bind finds the three
 * child views by ID and uses the root itself as commentRoot. A missing view stops binding with an
 * exception naming its ID.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.R;

public final class ListCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentAllReply;

  @NonNull
  public final RecyclerView commentReplyListview;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout commentRoot;

  @NonNull
  public final LinearLayout replyContainer;

  private ListCommentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentAllReply,
      @NonNull RecyclerView commentReplyListview, @NonNull LinearLayout commentRoot,
      @NonNull LinearLayout replyContainer) {
    this.rootView = rootView;
    this.commentAllReply = commentAllReply;
    this.commentReplyListview = commentReplyListview;
    this.commentRoot = commentRoot;
    this.replyContainer = replyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For rows created by an adapter, passing the RecyclerView as parent with attachToParent false
    // gives the root LayoutParams from that parent. Passing true would also add it here.
    View root = inflater.inflate(R.layout.list_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCommentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.comment_all_reply;
      TextView commentAllReply = rootView.findViewById(id);
      if (commentAllReply == null) {
        break missingId;
      }

      id = R.id.comment_reply_listview;
      RecyclerView commentReplyListview = rootView.findViewById(id);
      if (commentReplyListview == null) {
        break missingId;
      }

      // No lookup, so the ID is not updated. A later failure still reports the ID of the lookup
      // that failed.
      LinearLayout commentRoot = (LinearLayout) rootView;

      id = R.id.reply_container;
      LinearLayout replyContainer = rootView.findViewById(id);
      if (replyContainer == null) {
        break missingId;
      }

      // Both rootView and commentRoot receive the same LinearLayout.
      return new ListCommentItemBinding((LinearLayout) rootView, commentAllReply,
          commentReplyListview, commentRoot, replyContainer);
    }
    // Builds the message from the resource name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
