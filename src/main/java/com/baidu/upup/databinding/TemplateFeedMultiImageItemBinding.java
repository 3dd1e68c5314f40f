/*
 * Binds a multi-image feed item: a LinearLayout root holding an author bar, a CardView wrapper, a
 * function bar, a title row, an image grid, a content RelativeLayout, a tag TextView, an
 * EllipsizeTextView for content, an expand TextView and a title TextView. inflate creates the tree
 * and passes it to bind. bind resolves ten children by id in declaration order and returns an
 * immutable binding that exposes them together with the root. The first child whose lookup returns
 * null stops binding with a NullPointerException that names its resource id. The public root field
 * and the private rootView are the same object.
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
import com.baidu.upup.ui.templates.views.FeedAuthorBarView;
import com.baidu.upup.ui.templates.views.FeedFunctionBar;
import com.baidu.upup.ui.templates.views.MultiImageLayout;
import com.baidu.yoopu.R;

/**
 * A view containing template_feed_multi_image_item.xml
 */
public final class TemplateFeedMultiImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAuthorBarView authorBar;

  @NonNull
  public final CardView cvContentWrapper;

  @NonNull
  public final FeedFunctionBar functionBar;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MultiImageLayout multiImageLayout;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as rootView; bind takes it from the bound view by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tagChallenge;

  /**
   * Typed as EllipsizeTextView, so the view with the tv_content id must be of that type or a
   * subclass, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final EllipsizeTextView tvContent;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvTitle;

  private TemplateFeedMultiImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAuthorBarView authorBar, @NonNull CardView cvContentWrapper,
      @NonNull FeedFunctionBar functionBar, @NonNull LinearLayout llTitle,
      @NonNull MultiImageLayout multiImageLayout, @NonNull RelativeLayout rlContent,
      @NonNull LinearLayout root, @NonNull TextView tagChallenge,
      @NonNull EllipsizeTextView tvContent, @NonNull TextView tvExpand, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authorBar = authorBar;
    this.cvContentWrapper = cvContentWrapper;
    this.functionBar = functionBar;
    this.llTitle = llTitle;
    this.multiImageLayout = multiImageLayout;
    this.rlContent = rlContent;
    this.root = root;
    this.tagChallenge = tagChallenge;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFeedMultiImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order of checks: author_bar, cvContentWrapper, function_bar, llTitle, multi_image_layout,
    // rlContent, tag_challenge, tv_content, tv_expand, tv_title. If only tv_expand and tv_title
    // are absent, the ninth lookup fails and the error names tv_expand.
    missingId: {
      id = R.id.author_bar;
      FeedAuthorBarView authorBar = rootView.findViewById(id);
      if (authorBar == null) {
        break missingId;
      }

      id = R.id.cvContentWrapper;
      CardView cvContentWrapper = rootView.findViewById(id);
      if (cvContentWrapper == null) {
        break missingId;
      }

      id = R.id.function_bar;
      FeedFunctionBar functionBar = rootView.findViewById(id);
      if (functionBar == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.multi_image_layout;
      MultiImageLayout multiImageLayout = rootView.findViewById(id);
      if (multiImageLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // Taking root is a cast with no null check; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_challenge;
      TextView tagChallenge = rootView.findViewById(id);
      if (tagChallenge == null) {
        break missingId;
      }

      // tv_content and tv_title are resolved from a separate R class, so a layout has to use
      // exactly those resource ids for these two lookups to succeed.
      id = com.baidu.ugc.R.id.tv_content;
      EllipsizeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has returned a non-null view by this point; the bound view fills both the
      // rootView and root slots.
      return new TemplateFeedMultiImageItemBinding((LinearLayout) rootView, authorBar,
          cvContentWrapper, functionBar, llTitle, multiImageLayout, rlContent, root, tagChallenge,
          tvContent, tvExpand, tvTitle);
    }
    // id is the value assigned just before the failed lookup, so the message names the first
    // absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TemplateFeedMultiImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFeedMultiImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout parameters; attaching is left
    // to the check below.
    View root = inflater.inflate(com.baidu.upup.R.layout.template_feed_multi_image_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
