/*
 * Gives typed access to the challenge detail header layout, a LinearLayout holding three custom
 * views for basic info, child challenges and comments. inflate creates the tree, and bind resolves
 * the three views by id and throws if any is absent, so the constructor only ever receives
 * non-null children.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.upup.ui.challenge.detail.template.ChallengeDetailBasicInfoView;
import com.baidu.upup.ui.challenge.detail.template.ChallengeDetailChildListView;
import com.baidu.upup.ui.challenge.detail.template.ChallengeDetailCommentListView;
import com.baidu.yoopu.R;

public final class ViewChallengeDetailTempHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChallengeDetailBasicInfoView tempBasicInfo;

  @NonNull
  public final ChallengeDetailChildListView tempChildChallenge;

  @NonNull
  public final ChallengeDetailCommentListView tempComment;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ViewChallengeDetailTempHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ChallengeDetailBasicInfoView tempBasicInfo,
      @NonNull ChallengeDetailChildListView tempChildChallenge,
      @NonNull ChallengeDetailCommentListView tempComment) {
    this.rootView = rootView;
    this.tempBasicInfo = tempBasicInfo;
    this.tempChildChallenge = tempChildChallenge;
    this.tempComment = tempComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeDetailTempHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeDetailTempHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params, while
    // the call still returns the root itself.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_challenge_detail_temp_header, parent, false);
    // With true here, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeDetailTempHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first missing view, with id still holding that view's id;
    // reaching the return means all three were found.
    missingId: {
      id = R.id.temp_basic_info;
      ChallengeDetailBasicInfoView tempBasicInfo = rootView.findViewById(id);
      if (tempBasicInfo == null) {
        break missingId;
      }

      id = R.id.temp_child_challenge;
      ChallengeDetailChildListView tempChildChallenge = rootView.findViewById(id);
      if (tempChildChallenge == null) {
        break missingId;
      }

      id = R.id.temp_comment;
      ChallengeDetailCommentListView tempComment = rootView.findViewById(id);
      if (tempComment == null) {
        break missingId;
      }

      return new ViewChallengeDetailTempHeaderBinding((LinearLayout) rootView, tempBasicInfo,
          tempChildChallenge, tempComment);
    }
    // Turns the failing id into its resource name so the exception says which view the layout
    // lacks, e.g. temp_comment when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
