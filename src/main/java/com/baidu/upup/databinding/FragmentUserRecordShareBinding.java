/*
 * Connects a share-card screen's layout to typed fields so callers can reach its views without
 * looking up IDs themselves. Either inflate method builds the layout from
 * fragment_user_record_share and hands the root to bind. bind finds 22 child views by ID in a
 * fixed order, treats the root itself as the rlRoot field, and builds the instance. If any
 * required view is absent, bind throws an exception that names the first missing ID. Every field
 * is final and set once in the private constructor, so a binding always points at one view tree.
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

import com.baidu.hatch.baseui.HAImageView;
import com.baidu.hatch.baseui.RoundCornerButton;
import com.baidu.hatch.core.net.NetImgView;
import com.baidu.upup.R;
import com.lihang.ShadowLayout;

/**
 * Instances exist only through inflate or bind. Each field refers to a view inside the tree whose
 * root getRoot returns.
 */
public final class FragmentUserRecordShareBinding implements ViewBinding {
  /**
   * Same object as rlRoot. It is kept separately so getRoot can return it with the RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final HAImageView btnSave;

  @NonNull
  public final HAImageView btnShareFriend;

  @NonNull
  public final HAImageView btnShareMoments;

  @NonNull
  public final ShadowLayout flCard;

  @NonNull
  public final NetImgView ivContent;

  @NonNull
  public final NetImgView ivUserHead;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final HAImageView qrcode;

  @NonNull
  public final RoundCornerButton rcTopBg;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlContinuity;

  @NonNull
  public final RelativeLayout rlJoin;

  /**
   * Not looked up by ID. bind fills it with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlShareContent;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContinuity;

  @NonNull
  public final TextView tvCountTip;

  @NonNull
  public final TextView tvDay;

  /**
   * Its ID comes from com.baidu.ugc.R rather than this module's R class.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundCornerButton tvTitleJoinDays;

  @NonNull
  public final TextView tvUserName;

  private FragmentUserRecordShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull HAImageView btnSave,
      @NonNull HAImageView btnShareFriend, @NonNull HAImageView btnShareMoments,
      @NonNull ShadowLayout flCard, @NonNull NetImgView ivContent, @NonNull NetImgView ivUserHead,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llRecord,
      @NonNull HAImageView qrcode, @NonNull RoundCornerButton rcTopBg,
      @NonNull RelativeLayout rlCheck, @NonNull RelativeLayout rlContinuity,
      @NonNull RelativeLayout rlJoin, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlShareContent, @NonNull TextView tvCheck,
      @NonNull TextView tvContinuity, @NonNull TextView tvCountTip, @NonNull TextView tvDay,
      @NonNull TextView tvTitle, @NonNull RoundCornerButton tvTitleJoinDays,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.btnShareFriend = btnShareFriend;
    this.btnShareMoments = btnShareMoments;
    this.flCard = flCard;
    this.ivContent = ivContent;
    this.ivUserHead = ivUserHead;
    this.llBottomView = llBottomView;
    this.llRecord = llRecord;
    this.qrcode = qrcode;
    this.rcTopBg = rcTopBg;
    this.rlCheck = rlCheck;
    this.rlContinuity = rlContinuity;
    this.rlJoin = rlJoin;
    this.rlRoot = rlRoot;
    this.rlShareContent = rlShareContent;
    this.tvCheck = tvCheck;
    this.tvContinuity = tvContinuity;
    this.tvCountTip = tvCountTip;
    this.tvDay = tvDay;
    this.tvTitle = tvTitle;
    this.tvTitleJoinDays = tvTitleJoinDays;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRecordShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRecordShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. The parent, when given,
    // still supplies LayoutParams for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_user_record_share, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException. The root is added before bind runs, so a missing view is reported
      // only after the tree is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRecordShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before calling findViewById, so a break leaves id holding the view that
    // was not found. For example, if btn_save is absent, id equals R.id.btn_save when control
    // leaves the block. A successful run returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      HAImageView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share_friend;
      HAImageView btnShareFriend = rootView.findViewById(id);
      if (btnShareFriend == null) {
        break missingId;
      }

      id = R.id.btn_share_moments;
      HAImageView btnShareMoments = rootView.findViewById(id);
      if (btnShareMoments == null) {
        break missingId;
      }

      id = R.id.fl_card;
      ShadowLayout flCard = rootView.findViewById(id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.iv_content;
      NetImgView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      NetImgView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = rootView.findViewById(id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.qrcode;
      HAImageView qrcode = rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.rc_top_bg;
      RoundCornerButton rcTopBg = rootView.findViewById(id);
      if (rcTopBg == null) {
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

      // The root is cast without checking. A layout whose root is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-ID exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_share_content;
      RelativeLayout rlShareContent = rootView.findViewById(id);
      if (rlShareContent == null) {
        break missingId;
      }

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

      id = R.id.tv_count_tip;
      TextView tvCountTip = rootView.findViewById(id);
      if (tvCountTip == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      // The lookup matches by integer, so the layout must hold a view that carries this
      // com.baidu.ugc.R ID.
      id = com.baidu.ugc.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_join_days;
      RoundCornerButton tvTitleJoinDays = rootView.findViewById(id);
      if (tvTitleJoinDays == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlRoot, so both fields refer to the same
      // view.
      return new FragmentUserRecordShareBinding((RelativeLayout) rootView, btnCancel, btnSave,
          btnShareFriend, btnShareMoments, flCard, ivContent, ivUserHead, llBottomView, llRecord,
          qrcode, rcTopBg, rlCheck, rlContinuity, rlJoin, rlRoot, rlShareContent, tvCheck,
          tvContinuity, tvCountTip, tvDay, tvTitle, tvTitleJoinDays, tvUserName);
    }
    // getResourceName turns the integer ID into its full "package:type/entry" name, so the message
    // shows a readable ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
