/*
 * Binds the header record item of the my-challenge screen. The LinearLayout root is exposed both
 * as getRoot and as challengeRecordRoot, together with a rounded container, three TextViews and an
 * ImageView. The inflate overloads build the tree and pass its root to bind. bind takes the root
 * as challengeRecordRoot without a lookup, then finds the other five children by id. If any is
 * missing, it throws NullPointerException naming that id.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.hatch.baseui.RoundCornerView;
import com.baidu.yoopu.R;

public final class ViewMyChallengeHeaderListRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout challengeRecordRoot;

  @NonNull
  public final RoundCornerView roundContainer;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvRecordTimes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewChallenge;

  private ViewMyChallengeHeaderListRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout challengeRecordRoot, @NonNull RoundCornerView roundContainer,
      @NonNull TextView tvCheckCount, @NonNull TextView tvRecordTimes, @NonNull TextView tvTitle,
      @NonNull ImageView viewChallenge) {
    this.rootView = rootView;
    this.challengeRecordRoot = challengeRecordRoot;
    this.roundContainer = roundContainer;
    this.tvCheckCount = tvCheckCount;
    this.tvRecordTimes = tvRecordTimes;
    this.tvTitle = tvTitle;
    this.viewChallenge = viewChallenge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyChallengeHeaderListRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflated without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyChallengeHeaderListRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the inflated root, so bind sees the LinearLayout
    // itself.
    View root = inflater.inflate(com.baidu.upup.R.layout.view_my_challenge_header_list_record,
        parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyChallengeHeaderListRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the record container, so this step needs no lookup and cannot trigger
      // the missing-id path; a non-LinearLayout root throws ClassCastException here instead.
      LinearLayout challengeRecordRoot = (LinearLayout) rootView;

      // From here each lookup sets id first, so a break leaves id naming the view not found.
      id = R.id.round_container;
      RoundCornerView roundContainer = rootView.findViewById(id);
      if (roundContainer == null) {
        break missingId;
      }

      id = R.id.tv_check_count;
      TextView tvCheckCount = rootView.findViewById(id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tv_record_times;
      TextView tvRecordTimes = rootView.findViewById(id);
      if (tvRecordTimes == null) {
        break missingId;
      }

      // Example: if round_container, tv_check_count and tv_record_times resolve but tv_title does
      // not, id holds the tv_title id and view_challenge is never searched.
      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_challenge;
      // view_challenge must resolve to an ImageView.
      ImageView viewChallenge = rootView.findViewById(id);
      if (viewChallenge == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as challengeRecordRoot.
      return new ViewMyChallengeHeaderListRecordBinding((LinearLayout) rootView,
          challengeRecordRoot, roundContainer, tvCheckCount, tvRecordTimes, tvTitle,
          viewChallenge);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
