/*
 * Binds the template_focus_challenge_item layout: ten children found by ID, plus the LinearLayout
 * root, are stored in final fields. Either inflate overload inflates the layout without attaching
 * it, adds it to the parent when asked, and calls bind. bind checks the ten IDs in a fixed order
 * and stops at the first absent one. Nothing beyond the lookups happens here, so configuring views
 * such as the RecyclerView is left to whoever holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.upup.ui.templates.views.DetailAuthorBarView;
import com.baidu.upup.ui.templates.views.FeedFunctionBar;
import com.baidu.upup.ui.templates.views.MultiImageLayout;
import com.baidu.yoopu.R;

public final class TemplateFocusChallengeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailAuthorBarView authorBar;

  @NonNull
  public final UPImageView btnMute;

  /**
   * Stored exactly as found; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView childChallenges;

  @NonNull
  public final CardView cvContentWrapper;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View focusChallengeMaskView;

  @NonNull
  public final FeedFunctionBar functionBar;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MultiImageLayout multiImageLayout;

  /**
   * Alias of rootView, produced by casting the root in bind; it is not a separate child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tagChallenge;

  @NonNull
  public final TextView tvTitle;

  private TemplateFocusChallengeItemBinding(@NonNull LinearLayout rootView,
      @NonNull DetailAuthorBarView authorBar, @NonNull UPImageView btnMute,
      @NonNull RecyclerView childChallenges, @NonNull CardView cvContentWrapper,
      @NonNull View focusChallengeMaskView, @NonNull FeedFunctionBar functionBar,
      @NonNull LinearLayout llTitle, @NonNull MultiImageLayout multiImageLayout,
      @NonNull LinearLayout root, @NonNull TextView tagChallenge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authorBar = authorBar;
    this.btnMute = btnMute;
    this.childChallenges = childChallenges;
    this.cvContentWrapper = cvContentWrapper;
    this.focusChallengeMaskView = focusChallengeMaskView;
    this.functionBar = functionBar;
    this.llTitle = llTitle;
    this.multiImageLayout = multiImageLayout;
    this.root = root;
    this.tagChallenge = tagChallenge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFocusChallengeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFocusChallengeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. The actual
    // attachment happens in the next step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.baidu.upup.R.layout.template_focus_challenge_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFocusChallengeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id, then breaks out of this block if the view is
    // missing, so the throw below reports the first gap in lookup order. For example, with
    // author_bar and btn_mute present but child_challenges absent, the message names
    // child_challenges.
    missingId: {
      id = R.id.author_bar;
      DetailAuthorBarView authorBar = rootView.findViewById(R.id.author_bar);
      if (authorBar == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      UPImageView btnMute = rootView.findViewById(R.id.btn_mute);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.child_challenges;
      RecyclerView childChallenges = rootView.findViewById(R.id.child_challenges);
      if (childChallenges == null) {
        break missingId;
      }

      id = R.id.cvContentWrapper;
      CardView cvContentWrapper = rootView.findViewById(R.id.cvContentWrapper);
      if (cvContentWrapper == null) {
        break missingId;
      }

      // This ID is taken from the layout's own R class, while most others here come from the
      // imported one, and tv_title's comes from a third.
      id = com.baidu.upup.R.id.focus_challenge_mask_view;
      View focusChallengeMaskView = rootView.findViewById(
          com.baidu.upup.R.id.focus_challenge_mask_view);
      if (focusChallengeMaskView == null) {
        break missingId;
      }

      id = R.id.function_bar;
      FeedFunctionBar functionBar = rootView.findViewById(R.id.function_bar);
      if (functionBar == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(R.id.llTitle);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.multi_image_layout;
      MultiImageLayout multiImageLayout = rootView.findViewById(R.id.multi_image_layout);
      if (multiImageLayout == null) {
        break missingId;
      }

      // The cast does not touch id, so if the root is not a LinearLayout the failure is a
      // ClassCastException, not the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tag_challenge;
      TextView tagChallenge = rootView.findViewById(R.id.tag_challenge);
      if (tagChallenge == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.baidu.ugc.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new TemplateFocusChallengeItemBinding((LinearLayout) rootView, authorBar, btnMute,
          childChallenges, cvContentWrapper, focusChallengeMaskView, functionBar, llTitle,
          multiImageLayout, root, tagChallenge, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
