/*
 * Binds the record panel layout, whose root is a RelativeLayout, to typed fields. inflate creates
 * the view tree and passes it to bind, which checks each required child in turn and builds the
 * instance. bind is also called directly by FragmentMyUserInfoBinding for a nested copy of this
 * layout. rlRecord is not looked up like the other children: it is the root itself, so getRoot and
 * rlRecord refer to the same view.
 */
package com.baidu.upup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.upup.R;

public final class FragmentMyRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LottieAnimationView lottieNew;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlContinuity;

  @NonNull
  public final RelativeLayout rlJoin;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContinuity;

  @NonNull
  public final TextView tvDay;

  private FragmentMyRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCalendar,
      @NonNull LinearLayout llEmpty, @NonNull LottieAnimationView lottieNew,
      @NonNull RelativeLayout rlCheck, @NonNull RelativeLayout rlContinuity,
      @NonNull RelativeLayout rlJoin, @NonNull RelativeLayout rlRecord, @NonNull TextView tvCheck,
      @NonNull TextView tvContinuity, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.llEmpty = llEmpty;
    this.lottieNew = lottieNew;
    this.rlCheck = rlCheck;
    this.rlContinuity = rlContinuity;
    this.rlJoin = rlJoin;
    this.rlRecord = rlRecord;
    this.tvCheck = tvCheck;
    this.tvContinuity = tvContinuity;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and not the parent.
    // Attaching, if requested, happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first null and leave that view's id in id; views after it are not
    // searched.
    missingId: {
      id = R.id.iv_calendar;
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.lottie_new;
      LottieAnimationView lottieNew = rootView.findViewById(id);
      if (lottieNew == null) {
        break missingId;
      }

      id = R.id.rl_check;
      RelativeLayout rlCheck = rootView.findViewById(id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rl_continuity;
      RelativeLayout rlContinuity = rootView.findViewById(id);
      if (rlContinuity == null) {
        break missingId;
      }

      id = R.id.rl_join;
      RelativeLayout rlJoin = rootView.findViewById(id);
      if (rlJoin == null) {
        break missingId;
      }

      // There is no lookup or null check here, so this step cannot cause a break. The cast throws
      // ClassCastException if bind is given a root of another type, before tvCheck and the later
      // views are searched.
      RelativeLayout rlRecord = (RelativeLayout) rootView;

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_continuity;
      TextView tvContinuity = rootView.findViewById(id);
      if (tvContinuity == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlRecord.
      return new FragmentMyRecordBinding((RelativeLayout) rootView, ivCalendar, llEmpty, lottieNew,
          rlCheck, rlContinuity, rlJoin, rlRecord, tvCheck, tvContinuity, tvDay);
    }
    // The NullPointerException carries the first missing view's resource name and propagates to
    // whoever called bind or inflate, including a parent binding's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
