/*
 * Binds a feed item for a challenge: a LinearLayout root with an author bar, a RecyclerViewFixed
 * of child challenges, a CardView wrapper, a function bar, a title row, an image grid, two tag
 * TextViews and a title TextView. inflate produces the view tree and passes it to bind. bind
 * resolves nine children by id, one after another, and on success returns a binding that exposes
 * them together with the root. A lookup that returns null stops the process, and getResourceName
 * turns the failing id into the NullPointerException message.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.RecyclerViewFixed;
import com.baidu.upup.ui.templates.views.FeedAuthorBarView;
import com.baidu.upup.ui.templates.views.FeedFunctionBar;
import com.baidu.upup.ui.templates.views.MultiImageLayout;
import com.baidu.yoopu.R;

/**
 * A view containing template_feed_challenge_item.xml
 */
public final class TemplateFeedChallengeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedAuthorBarView authorBar;

  /**
   * Declared as RecyclerViewFixed, so the view found under child_challenges must be that type or a
   * subclass; a different view type causes a ClassCastException at lookup.
   */
  @NonNull
  public final RecyclerViewFixed childChallenges;

  @NonNull
  public final CardView cvContentWrapper;

  @NonNull
  public final FeedFunctionBar functionBar;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MultiImageLayout multiImageLayout;

  /**
   * Refers to the same object as rootView and is never looked up by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tagChallenge;

  @NonNull
  public final TextView tagChildNumber;

  @NonNull
  public final TextView tvTitle;

  private TemplateFeedChallengeItemBinding(@NonNull LinearLayout rootView,
      @NonNull FeedAuthorBarView authorBar, @NonNull RecyclerViewFixed childChallenges,
      @NonNull CardView cvContentWrapper, @NonNull FeedFunctionBar functionBar,
      @NonNull LinearLayout llTitle, @NonNull MultiImageLayout multiImageLayout,
      @NonNull LinearLayout root, @NonNull TextView tagChallenge,
      @NonNull TextView tagChildNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authorBar = authorBar;
    this.childChallenges = childChallenges;
    this.cvContentWrapper = cvContentWrapper;
    this.functionBar = functionBar;
    this.llTitle = llTitle;
    this.multiImageLayout = multiImageLayout;
    this.root = root;
    this.tagChallenge = tagChallenge;
    this.tagChildNumber = tagChildNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFeedChallengeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order of checks: author_bar, child_challenges, cvContentWrapper, function_bar, llTitle,
    // multi_image_layout, tag_challenge, tag_child_number, tv_title. If child_challenges is
    // absent, the error names it even when the later views are also missing.
    missingId: {
      id = R.id.author_bar;
      FeedAuthorBarView authorBar = rootView.findViewById(id);
      if (authorBar == null) {
        break missingId;
      }

      id = R.id.child_challenges;
      RecyclerViewFixed childChallenges = rootView.findViewById(id);
      if (childChallenges == null) {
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

      // Not a lookup, so no missing-id check applies; a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_challenge;
      TextView tagChallenge = rootView.findViewById(id);
      if (tagChallenge == null) {
        break missingId;
      }

      id = R.id.tag_child_number;
      TextView tagChildNumber = rootView.findViewById(id);
      if (tagChildNumber == null) {
        break missingId;
      }

      // tv_title is resolved from a separate R class; the layout must carry that exact resource
      // id, or this step reports it as missing.
      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the bound view is passed as both rootView and
      // root.
      return new TemplateFeedChallengeItemBinding((LinearLayout) rootView, authorBar, childChallenges,
          cvContentWrapper, functionBar, llTitle, multiImageLayout, root, tagChallenge,
          tagChildNumber, tvTitle);
    }
    // id always holds the id from the most recent assignment, which is the lookup that broke out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TemplateFeedChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFeedChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads layout parameters from parent but does not attach the root to it, because
    // attachToRoot is false.
    View root = inflater.inflate(com.baidu.upup.R.layout.template_feed_challenge_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException; the single-argument
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
