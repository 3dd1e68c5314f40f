/*
 * Gives typed access to the views of a post detail header layout whose root is a LinearLayout. It
 * holds an author bar, the content text, an image layout, a related-challenge view, a comment
 * title row with a count, a loading view and a comment list. Both inflate overloads create the
 * layout and pass it to bind. bind finds each child by ID in a fixed order and builds the binding
 * only after all nine are found. Callers then read the public fields instead of calling
 * findViewById again.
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

import com.baidu.hatch.baseui.RoundCornerView;
import com.baidu.hatch.baseui.loadstate.LoadDataLayout;
import com.baidu.upup.ui.challenge.detail.view.RelatedChallengeView;
import com.baidu.upup.ui.templates.views.DetailAuthorBarView;
import com.baidu.upup.ui.templates.views.MultiImageLayout;
import com.baidu.yoopu.R;

public final class ViewPostDetailHeaderTempBinding implements ViewBinding {
  /**
   * The inflated LinearLayout returned by getRoot; every public field below is a descendant of it,
   * found by ID in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAuthorBarView authorBar;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final LinearLayout llCommentTitle;

  @NonNull
  public final LoadDataLayout loadingView;

  @NonNull
  public final MultiImageLayout multiImageLayout;

  @NonNull
  public final RelatedChallengeView relatedChallenge;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundCornerView viewContainer;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling here.
   */
  private ViewPostDetailHeaderTempBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAuthorBarView authorBar, @NonNull RecyclerView commentList,
      @NonNull LinearLayout llCommentTitle, @NonNull LoadDataLayout loadingView,
      @NonNull MultiImageLayout multiImageLayout, @NonNull RelatedChallengeView relatedChallenge,
      @NonNull TextView tvCommentNumber, @NonNull TextView tvContent,
      @NonNull RoundCornerView viewContainer) {
    this.rootView = rootView;
    this.authorBar = authorBar;
    this.commentList = commentList;
    this.llCommentTitle = llCommentTitle;
    this.loadingView = loadingView;
    this.multiImageLayout = multiImageLayout;
    this.relatedChallenge = relatedChallenge;
    this.tvCommentNumber = tvCommentNumber;
    this.tvContent = tvContent;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostDetailHeaderTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostDetailHeaderTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the parent only supplies layout parameters, and
    // attaching is done by the explicit addView below. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_post_detail_header_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostDetailHeaderTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this labelled block leaves it holding the
    // first ID not found. For example, if author_bar resolves but comment_list does not, the
    // exception names comment_list, and the IDs after it are never searched.
    missingId: {
      id = R.id.author_bar;
      DetailAuthorBarView authorBar = rootView.findViewById(R.id.author_bar);
      if (authorBar == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = rootView.findViewById(R.id.comment_list);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.llCommentTitle;
      LinearLayout llCommentTitle = rootView.findViewById(R.id.llCommentTitle);
      if (llCommentTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadDataLayout loadingView = rootView.findViewById(R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.multi_image_layout;
      MultiImageLayout multiImageLayout = rootView.findViewById(R.id.multi_image_layout);
      if (multiImageLayout == null) {
        break missingId;
      }

      id = R.id.relatedChallenge;
      RelatedChallengeView relatedChallenge = rootView.findViewById(R.id.relatedChallenge);
      if (relatedChallenge == null) {
        break missingId;
      }

      id = R.id.tvCommentNumber;
      TextView tvCommentNumber = rootView.findViewById(R.id.tvCommentNumber);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      RoundCornerView viewContainer = rootView.findViewById(R.id.viewContainer);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ViewPostDetailHeaderTempBinding((LinearLayout) rootView, authorBar, commentList,
          llCommentTitle, loadingView, multiImageLayout, relatedChallenge, tvCommentNumber,
          tvContent, viewContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
