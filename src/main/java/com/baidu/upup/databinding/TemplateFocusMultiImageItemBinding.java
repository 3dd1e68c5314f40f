/*
 * Binds the template_focus_multi_image_item layout: nine children found by ID, plus the
 * LinearLayout root, become final fields. inflate never lets the inflater attach the view,
 * attaches it itself when asked, and always finishes in bind. bind either returns a fully
 * populated binding or throws, so a binding instance never holds a null view reference.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.comment.ExposedListCommentsView;
import com.baidu.upup.ui.comment.view.EllipsizeTextView;
import com.baidu.upup.ui.templates.views.DetailAuthorBarView;
import com.baidu.upup.ui.templates.views.FeedFunctionBar;
import com.baidu.upup.ui.templates.views.FeedJoinButton;
import com.baidu.upup.ui.templates.views.MultiImageLayout;
import com.baidu.yoopu.R;

public final class TemplateFocusMultiImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAuthorBarView authorBar;

  @NonNull
  public final CardView cvContentWrapper;

  @NonNull
  public final ExposedListCommentsView exposedCommentList;

  @NonNull
  public final FeedJoinButton focusJoinButton;

  @NonNull
  public final FeedFunctionBar functionBar;

  @NonNull
  public final MultiImageLayout multiImageLayout;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as rootView, assigned by a cast inside bind.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Its ID is read from a different R class than the surrounding lookups in bind.
   */
  @NonNull
  public final EllipsizeTextView tvContent;

  @NonNull
  public final TextView tvExpand;

  private TemplateFocusMultiImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAuthorBarView authorBar, @NonNull CardView cvContentWrapper,
      @NonNull ExposedListCommentsView exposedCommentList, @NonNull FeedJoinButton focusJoinButton,
      @NonNull FeedFunctionBar functionBar, @NonNull MultiImageLayout multiImageLayout,
      @NonNull RelativeLayout rlContent, @NonNull LinearLayout root,
      @NonNull EllipsizeTextView tvContent, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.authorBar = authorBar;
    this.cvContentWrapper = cvContentWrapper;
    this.exposedCommentList = exposedCommentList;
    this.focusJoinButton = focusJoinButton;
    this.functionBar = functionBar;
    this.multiImageLayout = multiImageLayout;
    this.rlContent = rlContent;
    this.root = root;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFocusMultiImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFocusMultiImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the inflater returns the layout's own root
    // rather than the parent. Attaching is done below, which needs a non-null parent.
    View root = inflater.inflate(com.baidu.upup.R.layout.template_focus_multi_image_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFocusMultiImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Failed lookups break here to reach the single throw. Because id is set right before each
    // lookup, the message names the first view missing in this order. If only exposed_comment_list
    // were absent, id would hold R.id.exposed_comment_list and the lookups after it would never
    // run.
    missingId: {
      id = R.id.author_bar;
      DetailAuthorBarView authorBar = rootView.findViewById(R.id.author_bar);
      if (authorBar == null) {
        break missingId;
      }

      id = R.id.cvContentWrapper;
      CardView cvContentWrapper = rootView.findViewById(R.id.cvContentWrapper);
      if (cvContentWrapper == null) {
        break missingId;
      }

      id = R.id.exposed_comment_list;
      ExposedListCommentsView exposedCommentList = rootView.findViewById(R.id.exposed_comment_list);
      if (exposedCommentList == null) {
        break missingId;
      }

      id = R.id.focus_join_button;
      FeedJoinButton focusJoinButton = rootView.findViewById(R.id.focus_join_button);
      if (focusJoinButton == null) {
        break missingId;
      }

      id = R.id.function_bar;
      FeedFunctionBar functionBar = rootView.findViewById(R.id.function_bar);
      if (functionBar == null) {
        break missingId;
      }

      id = R.id.multi_image_layout;
      MultiImageLayout multiImageLayout = rootView.findViewById(R.id.multi_image_layout);
      if (multiImageLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(R.id.rlContent);
      if (rlContent == null) {
        break missingId;
      }

      // The cast leaves id unchanged, and it is the one step that fails with a ClassCastException
      // rather than the missing-view exception.
      LinearLayout root = (LinearLayout) rootView;

      id = com.baidu.ugc.R.id.tv_content;
      EllipsizeTextView tvContent = rootView.findViewById(com.baidu.ugc.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(R.id.tv_expand);
      if (tvExpand == null) {
        break missingId;
      }

      return new TemplateFocusMultiImageItemBinding((LinearLayout) rootView, authorBar,
          cvContentWrapper, exposedCommentList, focusJoinButton, functionBar, multiImageLayout,
          rlContent, root, tvContent, tvExpand);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example a name
    // ending in id/tv_expand, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
