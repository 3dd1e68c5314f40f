/*
 * Binds a challenge-detail post layout: a LinearLayout root holding an author bar, a function bar,
 * an image grid, a content RelativeLayout, a tag row, an EllipsizeTextView and an expand TextView.
 * inflate creates the tree and passes it to bind. bind checks seven children by id in declaration
 * order and, when all are found, returns a binding exposing them as fields. The first child it
 * cannot find ends the lookup with a NullPointerException that names that id. The root appears
 * twice, as the private rootView returned by getRoot and as the public root field, and both refer
 * to the same object.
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
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.comment.view.EllipsizeTextView;
import com.baidu.upup.ui.templates.views.DetailAuthorBarView;
import com.baidu.upup.ui.templates.views.FeedFunctionBar;
import com.baidu.upup.ui.templates.views.MultiImageLayout;
import com.baidu.yoopu.R;

/**
 * A view containing template_challenge_detail_post.xml
 */
public final class TemplateChallengeDetailPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAuthorBarView authorBar;

  @NonNull
  public final FeedFunctionBar functionBar;

  @NonNull
  public final MultiImageLayout multiImageLayout;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Refers to the same object as rootView. It is set from the bound view itself rather than looked
   * up, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout tagStarPost;

  @NonNull
  public final EllipsizeTextView tvContent;

  @NonNull
  public final TextView tvExpand;

  private TemplateChallengeDetailPostBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAuthorBarView authorBar, @NonNull FeedFunctionBar functionBar,
      @NonNull MultiImageLayout multiImageLayout, @NonNull RelativeLayout rlContent,
      @NonNull LinearLayout root, @NonNull LinearLayout tagStarPost,
      @NonNull EllipsizeTextView tvContent, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.authorBar = authorBar;
    this.functionBar = functionBar;
    this.multiImageLayout = multiImageLayout;
    this.rlContent = rlContent;
    this.root = root;
    this.tagStarPost = tagStarPost;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateChallengeDetailPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order of checks: author_bar, function_bar, multi_image_layout, rlContent, tag_star_post,
    // tv_content, tv_expand. If both rlContent and tv_expand are absent, only rlContent is
    // reported.
    missingId: {
      id = R.id.author_bar;
      DetailAuthorBarView authorBar = rootView.findViewById(id);
      if (authorBar == null) {
        break missingId;
      }

      id = R.id.function_bar;
      FeedFunctionBar functionBar = rootView.findViewById(id);
      if (functionBar == null) {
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

      // Taken by casting the bound view, so this step throws ClassCastException instead of the
      // missing-view error when the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_star_post;
      LinearLayout tagStarPost = rootView.findViewById(id);
      if (tagStarPost == null) {
        break missingId;
      }

      // This id comes from a different R class than the others, so the layout has to use exactly
      // that resource id for the lookup to succeed.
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

      // The same rootView is passed both as the private root and as the public root field.
      return new TemplateChallengeDetailPostBinding((LinearLayout) rootView, authorBar, functionBar,
          multiImageLayout, rlContent, root, tagStarPost, tvContent, tvExpand);
    }
    // At this point id is the id of the failed lookup, because every lookup assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TemplateChallengeDetailPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateChallengeDetailPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; nothing is added to it yet.
    View root = inflater.inflate(com.baidu.upup.R.layout.template_challenge_detail_post, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
