/*
 * Binds the basic info block of the challenge detail screen: author bar, checked stamp, joined
 * members, title, content with an expand text, and a tag row, all under a FrameLayout root.
 * Inflation and binding are separate, so the same bind path serves freshly inflated trees and
 * views inflated elsewhere. bind looks up the nine children in declaration order and stops at the
 * first missing one, reporting its resource name. A constructed instance therefore has every field
 * set.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.UPImageView;
import com.baidu.upup.ui.comment.view.EllipsizeTextView;
import com.baidu.upup.ui.templates.views.DetailAuthorBarView;
import com.baidu.upup.ui.templates.views.JoinedMembersView;
import com.baidu.yoopu.R;

/**
 * This class implements a {@link ViewBinding} to a View being bound
 * with a {@link FrameLayout}.
 */
public final class ViewChallengeDetailBasicInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailAuthorBarView detailAuthorBar;

  @NonNull
  public final UPImageView ivCheckedStamp;

  @NonNull
  public final JoinedMembersView joinedMembers;

  /**
   * Found by id below the root; it is always a different object from the FrameLayout rootView,
   * since one view cannot pass both the FrameLayout and the LinearLayout cast.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tagSeries;

  /**
   * Typed as EllipsizeTextView, so the view carrying tv_content must be that class or a subclass;
   * any other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EllipsizeTextView tvContent;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvTitle;

  private ViewChallengeDetailBasicInfoBinding(@NonNull FrameLayout rootView,
      @NonNull DetailAuthorBarView detailAuthorBar, @NonNull UPImageView ivCheckedStamp,
      @NonNull JoinedMembersView joinedMembers, @NonNull LinearLayout linearRoot,
      @NonNull LinearLayout llTags, @NonNull TextView tagSeries, @NonNull EllipsizeTextView tvContent,
      @NonNull TextView tvExpand, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.detailAuthorBar = detailAuthorBar;
    this.ivCheckedStamp = ivCheckedStamp;
    this.joinedMembers = joinedMembers;
    this.linearRoot = linearRoot;
    this.llTags = llTags;
    this.tagSeries = tagSeries;
    this.tvContent = tvContent;
    this.tvExpand = tvExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeDetailBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.baidu.upup.R, while the view ids come from com.baidu.yoopu.R
    // and, for tv_content, com.baidu.ugc.R.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_challenge_detail_basic_info, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeDetailBasicInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.detailAuthorBar;
      DetailAuthorBarView detailAuthorBar = rootView.findViewById(id);
      if (detailAuthorBar == null) {
        break missingId;
      }

      id = R.id.ivCheckedStamp;
      UPImageView ivCheckedStamp = rootView.findViewById(id);
      if (ivCheckedStamp == null) {
        break missingId;
      }

      id = R.id.joinedMembers;
      JoinedMembersView joinedMembers = rootView.findViewById(id);
      if (joinedMembers == null) {
        break missingId;
      }

      id = R.id.linearRoot;
      LinearLayout linearRoot = rootView.findViewById(id);
      if (linearRoot == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tagSeries;
      TextView tagSeries = rootView.findViewById(id);
      if (tagSeries == null) {
        break missingId;
      }

      // This id alone is taken from com.baidu.ugc.R; the lookup still searches rootView, so that
      // value must match the id set on the content view in this layout.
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a FrameLayout.
      return new ViewChallengeDetailBasicInfoBinding((FrameLayout) rootView, detailAuthorBar,
          ivCheckedStamp, joinedMembers, linearRoot, llTags, tagSeries, tvContent, tvExpand,
          tvTitle);
    }
    // id still holds the last lookup tried; for example, if tv_content is absent, the message
    // names that com.baidu.ugc id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
