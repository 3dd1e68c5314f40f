/*
 * Gives typed access to the challenge record card layout, whose root is a RoundCornerView holding
 * a network cover image and four texts for title, consecutive check days, exceed percent and total
 * check count. inflate builds the tree and passes its root to bind, which must find all five
 * children before it builds the binding.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.RoundCornerView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.yoopu.R;

public final class ViewChallengeRecordTempBinding implements ViewBinding {
  /**
   * Typed as RoundCornerView, so getRoot returns that type and bind requires the layout's root to
   * be one.
   */
  @NonNull
  private final RoundCornerView rootView;

  @NonNull
  public final NetImgView challengeCover;

  @NonNull
  public final TextView challengeTitle;

  @NonNull
  public final TextView continueCheckDays;

  @NonNull
  public final TextView exceedPercent;

  @NonNull
  public final TextView totalCheckNumber;

  private ViewChallengeRecordTempBinding(@NonNull RoundCornerView rootView,
      @NonNull NetImgView challengeCover, @NonNull TextView challengeTitle,
      @NonNull TextView continueCheckDays, @NonNull TextView exceedPercent,
      @NonNull TextView totalCheckNumber) {
    this.rootView = rootView;
    this.challengeCover = challengeCover;
    this.challengeTitle = challengeTitle;
    this.continueCheckDays = continueCheckDays;
    this.exceedPercent = exceedPercent;
    this.totalCheckNumber = totalCheckNumber;
  }

  @Override
  @NonNull
  public RoundCornerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChallengeRecordTempBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChallengeRecordTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, not parent, while parent still
    // shapes its layout params.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_challenge_record_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChallengeRecordTempBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id first, so on the first null the break leaves
    // id naming that view.
    missingId: {
      id = R.id.challenge_cover;
      NetImgView challengeCover = rootView.findViewById(id);
      if (challengeCover == null) {
        break missingId;
      }

      id = R.id.challenge_title;
      TextView challengeTitle = rootView.findViewById(id);
      if (challengeTitle == null) {
        break missingId;
      }

      id = R.id.continue_check_days;
      TextView continueCheckDays = rootView.findViewById(id);
      if (continueCheckDays == null) {
        break missingId;
      }

      id = R.id.exceed_percent;
      TextView exceedPercent = rootView.findViewById(id);
      if (exceedPercent == null) {
        break missingId;
      }

      id = R.id.total_check_number;
      TextView totalCheckNumber = rootView.findViewById(id);
      if (totalCheckNumber == null) {
        break missingId;
      }

      return new ViewChallengeRecordTempBinding((RoundCornerView) rootView, challengeCover,
          challengeTitle, continueCheckDays, exceedPercent, totalCheckNumber);
    }
    // Example: if exceed_percent is absent, the first three lookups succeed, id is left at
    // R.id.exceed_percent, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
