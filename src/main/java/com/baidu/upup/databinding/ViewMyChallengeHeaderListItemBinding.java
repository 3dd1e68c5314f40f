/*
 * Binds the header list item of the my-challenge screen: a LinearLayout root with nine required
 * children. These include a network image view, a progress view, a rounded container, five
 * TextViews and a plain View. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves the children one by one, with ids taken from several R classes, and stops at the
 * first one missing. It then throws NullPointerException with that id's resource name, so a
 * binding exists only when all nine children are present.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.RoundCornerView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;
import com.baidu.upup.ui.challenge.mychallenge.MyChallengeProgressView;

public final class ViewMyChallengeHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetImgView ivImg;

  @NonNull
  public final MyChallengeProgressView progressView;

  @NonNull
  public final RoundCornerView roundContainer;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvProgressSum;

  @NonNull
  public final TextView tvSumTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View viewChallenge;

  private ViewMyChallengeHeaderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetImgView ivImg, @NonNull MyChallengeProgressView progressView,
      @NonNull RoundCornerView roundContainer, @NonNull TextView tvCheckCount,
      @NonNull TextView tvProgressCount, @NonNull TextView tvProgressSum,
      @NonNull TextView tvSumTitle, @NonNull TextView tvTitle, @NonNull View viewChallenge) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.progressView = progressView;
    this.roundContainer = roundContainer;
    this.tvCheckCount = tvCheckCount;
    this.tvProgressCount = tvProgressCount;
    this.tvProgressSum = tvProgressSum;
    this.tvSumTitle = tvSumTitle;
    this.tvTitle = tvTitle;
    this.viewChallenge = viewChallenge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyChallengeHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyChallengeHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the LinearLayout root, while a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.view_my_challenge_header_list_item, parent, false);
    // When attachToParent is true a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyChallengeHeaderListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break is the only path to the exception below; a completed block
    // returns from inside it.
    missingId: {
      // id is reassigned before each lookup, so it always holds the id of the view currently being
      // sought.
      id = R.id.iv_img;
      NetImgView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      MyChallengeProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // Ids come from different R classes, but each is used the same way, as an int for
      // findViewById and later for getResourceName.
      id = com.baidu.yoopu.R.id.round_container;
      RoundCornerView roundContainer = rootView.findViewById(id);
      if (roundContainer == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_check_count;
      TextView tvCheckCount = rootView.findViewById(id);
      if (tvCheckCount == null) {
        break missingId;
      }

      // Example: if the first four children resolve but tv_progress_count does not, the break
      // leaves id equal to that id, and the remaining four lookups are skipped.
      id = R.id.tv_progress_count;
      TextView tvProgressCount = rootView.findViewById(id);
      if (tvProgressCount == null) {
        break missingId;
      }

      id = R.id.tv_progress_sum;
      TextView tvProgressSum = rootView.findViewById(id);
      if (tvProgressSum == null) {
        break missingId;
      }

      id = R.id.tv_sum_title;
      TextView tvSumTitle = rootView.findViewById(id);
      if (tvSumTitle == null) {
        break missingId;
      }

      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.view_challenge;
      // findViewById returns null for an id absent from the tree, which triggers the break below.
      View viewChallenge = rootView.findViewById(id);
      if (viewChallenge == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ViewMyChallengeHeaderListItemBinding((LinearLayout) rootView, ivImg, progressView,
          roundContainer, tvCheckCount, tvProgressCount, tvProgressSum, tvSumTitle, tvTitle,
          viewChallenge);
    }
    // Only reached after a failed lookup; the resource name makes the message identify the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
