/*
 * Binds the profile header layout, whose root is a LinearLayout, to typed fields. inflate builds
 * the tree and hands it to bind, which looks up each child by id, checks it for null and
 * constructs the instance. One child, layout_record, is an included record panel. bind finds its
 * root view and hands it to FragmentMyRecordBinding.bind, then stores that nested binding instead
 * of a plain view, so the panel's children are reached through layoutRecord.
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
import com.baidu.hatch.baseui.UPImageView;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;

public final class FragmentMyUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UPImageView ivGender;

  /**
   * This field is a whole nested binding rather than a view. Its getRoot is the view with id
   * layout_record, and its fields give that panel's children.
   */
  @NonNull
  public final FragmentMyRecordBinding layoutRecord;

  @NonNull
  public final LinearLayout llChallengeCount;

  @NonNull
  public final LinearLayout llFansCount;

  @NonNull
  public final LinearLayout llFollowAndMessage;

  @NonNull
  public final LinearLayout llFollowCount;

  @NonNull
  public final LinearLayout llLikeCount;

  @NonNull
  public final NetImgView nivCertified;

  @NonNull
  public final RoundCornerView rcId;

  @NonNull
  public final TextView tvCertified;

  @NonNull
  public final TextView tvChallengeCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private FragmentMyUserInfoBinding(@NonNull LinearLayout rootView, @NonNull UPImageView ivGender,
      @NonNull FragmentMyRecordBinding layoutRecord, @NonNull LinearLayout llChallengeCount,
      @NonNull LinearLayout llFansCount, @NonNull LinearLayout llFollowAndMessage,
      @NonNull LinearLayout llFollowCount, @NonNull LinearLayout llLikeCount,
      @NonNull NetImgView nivCertified, @NonNull RoundCornerView rcId,
      @NonNull TextView tvCertified, @NonNull TextView tvChallengeCount, @NonNull TextView tvDesc,
      @NonNull TextView tvFans, @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount,
      @NonNull TextView tvId, @NonNull TextView tvLikeCount, @NonNull TextView tvMessage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.layoutRecord = layoutRecord;
    this.llChallengeCount = llChallengeCount;
    this.llFansCount = llFansCount;
    this.llFollowAndMessage = llFollowAndMessage;
    this.llFollowCount = llFollowCount;
    this.llLikeCount = llLikeCount;
    this.nivCertified = nivCertified;
    this.rcId = rcId;
    this.tvCertified = tvCertified;
    this.tvChallengeCount = tvChallengeCount;
    this.tvDesc = tvDesc;
    this.tvFans = tvFans;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvId = tvId;
    this.tvLikeCount = tvLikeCount;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not turned into LayoutParams
   * and nothing is attached.
   */
  @NonNull
  public static FragmentMyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its LayoutParams and still returns
    // the root itself. The manual addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_my_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks follow field order and stop at the first missing view, whose id is left in id for the
    // error message.
    missingId: {
      id = R.id.iv_gender;
      UPImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.layout_record;
      // Looked up as a plain View because the nested binding, not this class, decides its concrete
      // type.
      View layoutRecord = rootView.findViewById(id);
      if (layoutRecord == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing child inside the record panel throws from
      // the nested bind with that child's name, even if views later in this layout are also
      // absent. The nested bind also requires the found view to be a RelativeLayout.
      FragmentMyRecordBinding binding_layoutRecord = FragmentMyRecordBinding.bind(layoutRecord);

      id = R.id.ll_challenge_count;
      LinearLayout llChallengeCount = rootView.findViewById(id);
      if (llChallengeCount == null) {
        break missingId;
      }

      id = R.id.ll_fans_count;
      LinearLayout llFansCount = rootView.findViewById(id);
      if (llFansCount == null) {
        break missingId;
      }

      id = R.id.ll_follow_and_message;
      LinearLayout llFollowAndMessage = rootView.findViewById(id);
      if (llFollowAndMessage == null) {
        break missingId;
      }

      id = R.id.ll_follow_count;
      LinearLayout llFollowCount = rootView.findViewById(id);
      if (llFollowCount == null) {
        break missingId;
      }

      id = R.id.ll_like_count;
      LinearLayout llLikeCount = rootView.findViewById(id);
      if (llLikeCount == null) {
        break missingId;
      }

      id = R.id.niv_certified;
      NetImgView nivCertified = rootView.findViewById(id);
      if (nivCertified == null) {
        break missingId;
      }

      id = R.id.rc_id;
      RoundCornerView rcId = rootView.findViewById(id);
      if (rcId == null) {
        break missingId;
      }

      id = R.id.tv_certified;
      TextView tvCertified = rootView.findViewById(id);
      if (tvCertified == null) {
        break missingId;
      }

      id = R.id.tv_challenge_count;
      TextView tvChallengeCount = rootView.findViewById(id);
      if (tvChallengeCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.baidu.yoopu.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the root is cast to LinearLayout here.
      return new FragmentMyUserInfoBinding((LinearLayout) rootView, ivGender,
          binding_layoutRecord, llChallengeCount, llFansCount, llFollowAndMessage, llFollowCount,
          llLikeCount, nivCertified, rcId, tvCertified, tvChallengeCount, tvDesc, tvFans,
          tvFansCount, tvFollowCount, tvId, tvLikeCount, tvMessage, tvName);
    }
    // Builds the message from the missing view's resource name. Errors from the nested record
    // panel never reach this line, because they are thrown inside FragmentMyRecordBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
