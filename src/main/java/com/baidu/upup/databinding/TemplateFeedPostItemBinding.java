/*
 * Holds typed references to the views of the template_feed_post_item layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which looks up each required child by ID and throws if any is absent. bind can also be called
 * directly on a view inflated elsewhere. Every reference is final and set at construction, and
 * getRoot returns the same LinearLayout that the root field holds.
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

import com.baidu.upup.ui.comment.view.EllipsizeTextView;
import com.baidu.upup.ui.templates.views.DetailAuthorBarView;
import com.baidu.upup.ui.templates.views.FeedFunctionBar;
import com.baidu.upup.ui.templates.views.MultiImageLayout;
import com.baidu.yoopu.R;

public final class TemplateFeedPostItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAuthorBarView authorBar;

  @NonNull
  public final CardView cvContentWrapper;

  @NonNull
  public final FeedFunctionBar functionBar;

  @NonNull
  public final MultiImageLayout multiImageLayout;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as rootView: bind casts the inflated root instead of searching for it, so this
   * field and getRoot() always refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Its ID is read from a different R class than the other children's, and the layout must carry
   * that ID for bind to succeed.
   */
  @NonNull
  public final EllipsizeTextView tvContent;

  @NonNull
  public final TextView tvExpand;

  private TemplateFeedPostItemBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAuthorBarView authorBar, @NonNull CardView cvContentWrapper,
      @NonNull FeedFunctionBar functionBar, @NonNull MultiImageLayout multiImageLayout,
      @NonNull RelativeLayout rlContent, @NonNull LinearLayout root,
      @NonNull EllipsizeTextView tvContent, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.authorBar = authorBar;
    this.cvContentWrapper = cvContentWrapper;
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
  public static TemplateFeedPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFeedPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always turned off for the inflater and done below by hand, so the parent only
    // supplies layout params here. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(com.baidu.upup.R.layout.template_feed_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFeedPostItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets every failed lookup jump to the single throw below. id is set before each
    // lookup, so it names the first missing view. For example, if author_bar is found but
    // cvContentWrapper is not, id holds R.id.cvContentWrapper and the message reports that name.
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

      return new TemplateFeedPostItemBinding((LinearLayout) rootView, authorBar, cvContentWrapper,
          functionBar, multiImageLayout, rlContent, root, tvContent, tvExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
